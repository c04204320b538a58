/*
 * Draws an event ticket as a rounded card: a cropped event image on the left, the title, draw tag
 * and expiry or call-out on the right, and an optional phone-number prompt underneath.
 * EventTicketCard is the public entry point. It lays out the image and TicketCardContent, which
 * uses Date for its bottom row, and it adds ContactPrompt only when the model asks for it. No
 * state is held here. Typed digits, validation and dismissal go out through callbacks, and the
 * field shows only what the caller puts back into the model.
 */
package ui.contentblock

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ui.button.ButtonState
import ui.button.PrimaryButton
import ui.button.SecondaryButton
import app.ui.card.LabazCard as AppCard
import coil.compose.AsyncImage
import designsystem.R
import app.ui.tags.CapsuleTag as SubtitleTag
import app.ui.tags.Tag
import textfield.composables.LabazTextField as AppTextField
import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Body as BodyText
import app.uikit.typography.Callout as CalloutText
import app.uikit.typography.Headline as HeadlineText
import app.uikit.typography.Title3 as TitleText

/**
 * Whenever isFrench is false, the field is put into its error state with the supporting message
 * and the validate button is disabled. Because the field displays card.raw, keystrokes appear only
 * after the caller updates the model from onPhoneChange.
 */
@Composable
private fun ContactPrompt(
    card: EventTicketUiModel.PhoneNumber,
    onPhoneChange: (CharSequence) -> Unit,
    onValidate: () -> Unit,
    onIgnore: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.verticalPadding),
        modifier = Modifier
            .background(AppTheme.colors.highlight)
            .padding(AppTheme.spacing.horizontalPadding, AppTheme.spacing.verticalPadding)
    ) {
        Column(
            Modifier
                .semantics(true) { }
        ) {
            HeadlineText(
                text = stringResource(R.string.contact_prompt_title),
                color = AppTheme.colors.primaryText
            )
            BodyText(
                text = stringResource(R.string.contact_prompt_description),
                color = AppTheme.colors.secondaryText
            )
        }

        // The field is driven by card.raw from the model rather than by any text it keeps itself.
        AppTextField(
            value = card.raw,
            isError = card.isFrench.not(),
            label = stringResource(R.string.phone_field_label),
            placeholder = stringResource(R.string.phone_field_placeholder),
            errorMessage = stringResource(R.string.phone_field_supporting_text),
            modifier = Modifier.fillMaxWidth(),
            onValueChange = onPhoneChange,
            leadingIcon = { Icon(Icons.Filled.Phone, contentDescription = null) },
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
        )

        PrimaryButton(
            stringResource(R.string.contact_prompt_validate),
            onValidate,
            state = if (card.isFrench) ButtonState.ENABLED else ButtonState.DISABLED
        )

        SecondaryButton(stringResource(R.string.contact_prompt_ignore), onIgnore)
    }
}

/**
 * A non-null label wins outright: only the label tag is shown, and callOut and date are ignored.
 * For example, an expiry text plus a call-out renders just the expiry tag. With all three null,
 * the column is empty.
 */
@Composable
private fun Date(
    callOut: EventTicketUiModel.CallOut?,
    date: String?,
    label: String?,
    modifier: Modifier = Modifier
) {
    Column(modifier, Arrangement.Top, Alignment.Start) {
        if (label != null) {
            Tag(
                text = label,
                contentColor = AppTheme.colors.highlight,
                backgroundColor = AppTheme.colors.primaryText,
                modifier = Modifier
                    .padding(top = AppTheme.spacing.itemSpacing)
            )
        } else {
            if (callOut != null) {
                CalloutText(
                    text = callOut.message,
                    color = AppTheme.colors.accent
                )

                // The overline is placed under the message, both in the accent colour.
                BodyText(
                    text = callOut.overline,
                    color = AppTheme.colors.accent
                )
            }
            if (date != null) {
                Tag(
                    text = date,
                    contentColor = AppTheme.colors.highlight,
                    backgroundColor = AppTheme.colors.primaryText
                )
            }
        }
    }
}

@Composable
fun EventTicketCard(
    model: EventTicketUiModel,
    onClick: (EventTicketUiModel) -> Unit,
    onPhoneChange: (CharSequence) -> Unit,
    onValidate: () -> Unit,
    onIgnore: () -> Unit,
    modifier: Modifier = Modifier
) {
    AppCard(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        backgroundColor = AppTheme.colors.cardBackground,
    ) {
        Column {
            // IntrinsicSize.Min sizes the row to its tallest child, the 152 dp image. That lets
            // fillMaxHeight in TicketCardContent stretch to the image, so SpaceBetween pushes the
            // date row to the bottom.
            Row(
                Modifier
                    .height(IntrinsicSize.Min)
                    .padding(AppTheme.spacing.horizontalPadding, AppTheme.spacing.verticalPadding)
            ) {
                // A fixed 96 by 152 dp box with Crop fills the frame whatever the image's aspect
                // ratio.
                AsyncImage(
                    model = model.eventImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(96.dp, 152.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )

                Spacer(Modifier.width(AppTheme.spacing.horizontalPadding))

                // Only this content column is clickable, not the image or the prompt below. The
                // lambda passes the whole model back to onClick.
                TicketCardContent(
                    ticket = model,
                    onClick = { onClick(model) }
                )
            }

            // The prompt sits below the ticket row and outside the clickable area, so taps in it
            // don't open the ticket.
            if (model.showPhonePrompt) {
                ContactPrompt(
                    card = model.phoneNumber,
                    onPhoneChange = onPhoneChange,
                    onValidate = onValidate,
                    onIgnore = onIgnore
                )
            }
        }
    }
}

@Composable
private fun TicketCardContent(
    ticket: EventTicketUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The comma closes the call-out clause. A message "Draw tonight" with overline "8 pm" gives
    // "Draw tonight 8 pm,", and no call-out gives an empty string.
    val callOut = if (ticket.callOut != null) "${ticket.callOut.message} ${ticket.callOut.overline}," else ""
    // The spoken sentence combines the draw title with "title, call-out expiry". When both the
    // call-out and the expiration text are missing, it ends as the title followed by a comma and
    // blank spaces.
    val description = stringResource(
        R.string.event_ticket_content_description,
        ticket.drawTitle,
        "${ticket.title}, $callOut ${ticket.expirationText ?: ""}"
    )
    Column(
        modifier
            .fillMaxHeight()
            // Rend l'ensemble de la carte accessible comme un 'bouton' ou 'lien'
            .clickable(onClick = onClick)
            .clearAndSetSemantics { contentDescription = description },
        Arrangement.SpaceBetween
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            TitleText(
                text = ticket.title
            )
            SubtitleTag(
                text = ticket.drawTitle,
                contentColor = AppTheme.colors.primaryText,
                backgroundColor = AppTheme.colors.highlight
            )
        }
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.SpaceBetween,
            Alignment.Bottom
        ) {
            // The date is always null here, so the row shows either the expiration label or the
            // call-out, never both. The spoken description can still mention both.
            Date(
                callOut = ticket.callOut,
                date = null,
                label = ticket.expirationText
            )
            // The ticket icon is decorative, tinted with the accent colour and aligned to the
            // bottom next to Date.
            Icon(
                painter = painterResource(R.drawable.ic_ticket_card),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.accent
            )
        }
    }

}
