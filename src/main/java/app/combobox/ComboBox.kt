package app.combobox

import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.uikit.typography.Body

/**
 * Read-only field that opens a list of [items] to pick one [ComboBoxItem.Value] from; sections
 * show as disabled headers, and an empty list shows a loader (the list is still being fetched).
 *
 * Picking a value closes the list and calls [onItemClick], then [onSelectionChange] when the value
 * differs from [selectedItem].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ComboBox(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    items: List<ComboBoxItem>,
    onItemClick: (ComboBoxItem.Value) -> Unit,
    selectedItem: ComboBoxItem.Value?,
    onSelectionChange: (ComboBoxItem.Value) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
) {
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = onExpandedChange,
        modifier = modifier,
    ) {
        OutlinedTextField(
            value = selectedItem?.label?.toString().orEmpty(),
            onValueChange = {},
            modifier = Modifier,
            readOnly = true,
            label = { Body(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { onExpandedChange(false) },
        ) {
            if (items.isEmpty()) {
                comboBoxLambda1()
            }
            items.forEach { item ->
                when (item) {
                    is ComboBoxItem.Section -> comboBoxLambda2(this, item)
                    is ComboBoxItem.Value -> DropdownMenuItem(
                        onClick = {
                            onExpandedChange(false)
                            onItemClick(item)
                            if (item != selectedItem) onSelectionChange(item)
                        },
                    ) {
                        Body(item.label)
                    }
                }
            }
        }
    }
}
