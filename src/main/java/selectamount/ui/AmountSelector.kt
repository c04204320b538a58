/*
 * Renders an amount picker as one centered row: a decrease button, an editable text field and an
 * increase button. The field never keeps its own text; it always shows the EuroAmount the caller
 * passes in. Edits go back up through onAmountChanged only when they parse. The -/+ buttons only
 * call the caller's callbacks, leaving the new amount to the caller. Focus is dropped when Done is
 * pressed or the keyboard closes.
 */
package selectamount.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.R
import app.theme.LabazTheme
import app.ui.converters.decimalSeparator
import app.ui.converters.format as formatAmount
import app.ui.converters.parse as parseAmount
import fr.valvolio.labaz.core.model.unit.EuroAmount
import keyboard.KeyboardState
import keyboard.keyboardAsState

/**
 * Icon button used for the -/+ actions
 */
@Composable
private fun AmountActionIcon(
    onClick: () -> Unit,
    @DrawableRes idRes: Int,
    modifier: Modifier = Modifier,
) {
    IconButton(
        modifier = modifier.size(24.dp),
        onClick = onClick,
    ) {
        Icon(
            painter = painterResource(id = idRes),
            contentDescription = null,
            tint = LabazTheme.colors.primary,
        )
    }
}

/***
 * Select amount composant
 * Contains -/+ icons and an editable text field to select an amount
 *
 */
@Composable
fun AmountSelector(
    amount: EuroAmount?,
    onAmountChanged: (EuroAmount) -> Unit,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AmountActionIcon(
            onClick = onDecrease,
            idRes = R.drawable.ic_decrease
        )
        Spacer(modifier = Modifier.width(width = LabazTheme.spacing.medium))
        // weight(1f) lets the field take all the width left after the two icons and the two
        // spacers.
        SelectAmountTextField(
            modifier = Modifier.weight(1f),
            amount = amount,
            onAmountChanged = onAmountChanged
        )
        Spacer(modifier = Modifier.width(width = LabazTheme.spacing.medium))
        AmountActionIcon(
            onClick = onIncrease,
            idRes = R.drawable.ic_increase
        )
    }
}

/**
 * Editable select amount field
 */
@Composable
private fun SelectAmountTextField(
    amount: EuroAmount?,
    onAmountChanged: (EuroAmount) -> Unit,
    modifier: Modifier = Modifier
) {
    val keyboardState by keyboardAsState()
    // The FocusRequester is remembered so the same instance stays attached across recompositions.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // A null amount shows an empty field; otherwise the shown text is formatted from the amount's
    // cents.
    val value = amount?.let { amount.inCents.formatAmount(true) }.orEmpty()
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Decimal,
        imeAction = ImeAction.Done
    )
    // Done only clears focus and sends nothing, because every accepted edit has already gone
    // through onAmountChanged.
    val keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    // Start alignment keeps the text at the field's start edge inside the weighted width.
    val style = LabazTheme.typography.body.copy(textAlign = TextAlign.Start)

    // forwards the amount once the input can be parsed and either contains a decimal separator
    // or was typed into an empty field
    val valueChanged = remember<(String) -> Unit>(onAmountChanged, value) {
        { newValue ->
            if (value.isEmpty() || newValue.contains(EuroAmount.decimalSeparator())) {
                // Text that fails to parse gives null and is ignored. With an empty field, typing
                // "5" is forwarded even without a separator. Clearing a non-empty field gives text
                // with no separator, so it is not forwarded, and the previous amount stays on
                // screen.
                EuroAmount.parseAmount(newValue)?.let(onAmountChanged)
            }
        }
    }

    // The field's value comes from amount on every recomposition, so an edit that is not forwarded
    // and sent back by the caller is not kept on screen.
    BasicTextField(
        modifier = modifier.focusRequester(focusRequester),
        value = value,
        textStyle = style,
        onValueChange = valueChanged,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true
    )

    /**
     * Clears focus whenever the keyboard closes
     */
    LaunchedEffect(keyboardState) {
        // The effect restarts each time keyboardState changes, and only the Closed state drops
        // focus.
        if (keyboardState == KeyboardState.Closed) {
            focusManager.clearFocus()
        }
    }
}
