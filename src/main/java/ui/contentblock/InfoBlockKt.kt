/*
 * Adapts an InfoBlockUiModel to the ui kit InfoBlock, turning its icon resource id into a painter.
 */
package ui.contentblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.uikit.InfoBlock

@Composable
fun InfoBlock(
    uiModel: InfoBlockUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // Calls the imported kit InfoBlock, not this function, so there is no recursion; a null
    // onClick is forwarded unchanged.
    InfoBlock(
        image = painterResource(uiModel.iconResource),
        title = uiModel.title,
        info = uiModel.info,
        modifier = modifier,
        onClick = onClick
    )
}
