/*
 * Renders a grant offer as a rounded card with a picture strip on the left and a column on the
 * right that stacks an optional logo, an amount banner, a title, free content and an action
 * button. The slot-based GrantCard does the layout. The model-based overload turns a GrantUiModel
 * into those slots and replaces the card's accessibility tree with one summary description.
 * MainAction maps the model's action kind to a button state and icons. The onClick given to the
 * card also drives that button.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme as AppTheme
import app.ui.card.LabazCard as AppCard
import app.uikit.typography.Callout
import app.uikit.typography.Caption
import app.uikit.typography.Body
import app.uikit.typography.Title3
import app.ui.tags.Tag
import ui.button.ButtonState
import ui.button.PrimaryButton
import ui.contentblock.GrantUiModel

/**
 * Slot-based layout: it always calls the slots in the order amount, title, content, action, and
 * shows the logo only when it is non-null; onClick is handed to AppCard unchanged, so a null
 * onClick reaches AppCard as null.
 */
@Composable
fun GrantCard(
    picture: Painter,
    logo: Painter?,
    title: @Composable () -> Unit,
    amount: @Composable () -> Unit,
    action: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    AppCard(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(16.dp),
        backgroundColor = AppTheme.colors.surface,
    ) {
        // IntrinsicSize.Min makes the row as tall as its children's minimum intrinsic height, so
        // the picture's fillMaxHeight below matches the height of the text column instead of
        // having no height to fill.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The picture is purely decorative (no description), fixed at 56dp wide and scaled by
            // FillHeight so its height follows the row.
            Image(
                painter = picture,
                contentDescription = null,
                modifier =
                Modifier
                    .width(56.dp)
                    .fillMaxHeight(),
                contentScale = ContentScale.FillHeight,
            )
            // The 16dp spacedBy puts a gap between every shown child, so a missing logo removes
            // both the image and one gap.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                if (logo != null) {
                    // The logo sits at the column's end edge and is fitted inside a 108 by 46 dp
                    // box, keeping its aspect ratio.
                    Image(
                        painter = logo,
                        contentDescription = null,
                        modifier = Modifier
                            .size(108.dp, 46.dp)
                            .align(Alignment.End),
                        contentScale = ContentScale.Fit,
                    )
                }
                // The amount banner is decorative for accessibility; the card carries the summary
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics {},
                    shape = RoundedCornerShape(8.dp),
                    color = AppTheme.colors.onSurface,
                    contentColor = AppTheme.colors.surface,
                ) {
                    // The full-width Box centres whatever the amount slot draws within the banner.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        amount()
                    }
                }
                title()
                content()
                action()
            }
        }
    }
}

/**
 * Model-based overload: it resolves the picture and the optional logo from resource ids, then
 * fills the slot-based GrantCard from the model's fields.
 */
@Composable
fun GrantCard(
    model: GrantUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    val picture = painterResource(model.picture)
    val logo = model.logo?.let { painterResource(it) }
    // The modifier chain first merges descendants and then clears them, setting a single
    // contentDescription from subventionSummary(); screen readers therefore announce one summary
    // instead of the title, tag, body and button separately.
    GrantCard(
        picture = picture,
        logo = logo,
        title = { Title3(text = model.title, color = AppTheme.colors.onSurface) },
        amount = {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The header caption appears only when amountHeader is non-null; otherwise the
                // banner shows the amount alone.
                model.amountHeader?.let {
                    Caption(
                        text = it,
                        color = AppTheme.colors.surface,
                    )
                }
                Title3(
                    text = model.amount,
                    color = AppTheme.colors.surface,
                )
            }
        },
        action = { MainAction(action = model.action, onClick = onClick) },
        content = {
            Tag(
                text = model.requirements,
                backgroundColor = Color.White,
                contentColor = AppTheme.colors.onSurface,
                border = BorderStroke(1.dp, AppTheme.colors.onSurface),
            )
            Body(text = model.description)
        },
        onClick = onClick,
        modifier =
        modifier
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics { contentDescription = model.subventionSummary() },
    )
}

@Composable
private fun MainAction(
    action: GrantUiModel.Action,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Navigation and LogIn both give an enabled button; only Unavailable gives a disabled one.
    val state =
        when (action) {
            is GrantUiModel.Action.Navigation,
            is GrantUiModel.Action.LogIn,
            -> ButtonState.ENABLED
            is GrantUiModel.Action.Unavailable -> ButtonState.DISABLED
        }
    // A null onClick becomes a no-op lambda, so the button still renders and an enabled button
    // does nothing when tapped.
    PrimaryButton(
        state = state,
        onClick = onClick ?: {},
        modifier = modifier,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The lock icon marks the Unavailable case, the same case that disables the button.
            if (action is GrantUiModel.Action.Unavailable) {
                Icon(imageVector = Icons.Default.Lock, contentDescription = null)
            }
            // weight(1f) lets the label take the remaining width, which pushes the arrow to the
            // end of the row.
            Callout(
                text = action.text,
                modifier = Modifier.weight(1f),
            )
            // Here the tint is read from buttonColors with enabled = true, which yields the
            // surface colour set as contentColor.
            if (state == ButtonState.ENABLED) {
                // Arrow takes the content colour of an enabled primary button
                Icon(
                    imageVector = Icons.Default.ArrowForward,
                    contentDescription = null,
                    tint = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.primary,
                        contentColor = AppTheme.colors.surface,
                        disabledBackgroundColor = AppTheme.colors.surface,
                        disabledContentColor = AppTheme.colors.primary,
                    ).contentColor(enabled = true).value,
                )
            }
        }
    }
}
