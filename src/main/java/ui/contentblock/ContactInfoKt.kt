/*
 * Renders a contact entry by choosing an icon for the model's contact type and handing it, with
 * the model's text, click callback and modifier, to the imported row composable.
 */
package ui.contentblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ui.button.ContactInfo as ContactInfoRow
import ui.contentblock.ContactInfoUiModel.ContactType.MAIL
import ui.contentblock.ContactInfoUiModel.ContactType.PHONE
import ui.contentblock.ContactInfoUiModel.ContactType.URL
import resources.R

@Composable
public fun ContactInfo(
    model: ContactInfoUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when is exhaustive over the enum, so a new ContactType won't compile until it gets an
    // icon here.
    val icon = when (model.type) {
        PHONE -> painterResource(id = R.drawable.ic_phone)
        MAIL -> painterResource(id = R.drawable.ic_mail)
        URL -> painterResource(id = R.drawable.ic_url)
    }
    ContactInfoRow(
        icon = icon,
        text = model.text,
        onClick = onClick,
        modifier = modifier,
    )
}
