/*
 * Holds shared composable lambdas for a combo box. One shows a full-width loader, one draws a
 * Section as a disabled menu row, and one renders a ComboBox with two sections, each holding
 * values "1" and "2". The object hands out the first two through getters.
 */
package app.combobox

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.loader.LabazLoader
import app.uikit.typography.Body as Text

/**
 * 加载中显示的内容
 */
val comboBoxLambda1: @Composable ColumnScope.() -> Unit = {
    LabazLoader(
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * 分组标题的下拉选项（不可点击）
 */
val comboBoxLambda2: @Composable (ColumnScope, ComboBoxItem.Section) -> Unit = { _, section ->
    DropdownMenuItem(
        enabled = false,
        onClick = {},
    ) {
        // Text is the app's Body typography component, imported under that alias.
        Text(section.label)
    }
}

/**
 * 带示例数据的组合框
 */
val comboBoxLambda3: @Composable () -> Unit = {
    ComboBox(
        true,
        {},
        listOf(
            ComboBoxItem.Section("section 1"),
            ComboBoxItem.Value(label = "1"),
            ComboBoxItem.Value(label = "2"),
            ComboBoxItem.Section("section 2"),
            ComboBoxItem.Value(label = "1"),
            ComboBoxItem.Value(label = "2")
        ),
        {},
        ComboBoxItem.Value("Selection"),
        {},
        "Select"
    )
}

/**
 * Each getter returns the same top-level instance on every call rather than building a new lambda.
 */
object ComboBoxLambdas {

    /**
     * 获取第一个 lambda
     *
     * @return 加载中内容的 lambda
     */
    fun getComboBoxLambda1(): @Composable ColumnScope.() -> Unit = comboBoxLambda1

    /**
     * 获取第二个 lambda
     *
     * @return 下拉选项渲染的 lambda
     */
    fun getComboBoxLambda2(): @Composable (ColumnScope, ComboBoxItem.Section) -> Unit = comboBoxLambda2
}
