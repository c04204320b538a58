package fr.valvolio.labaz.data.network.model

import kotlin.reflect.KProperty1

data class SearchFilter(val label: String = "", val q: String = "") {
    // Renders a non-empty property as a JSON "name":"value" pair, or "" when empty.
    private fun toJsonString(property: KProperty1<SearchFilter, String>): String {
        val value = property.get(this)
        // Backslashes are escaped first, or the backslash added before each quote would itself be
        // doubled.
        val escaped = value.replace("\\", "\\\\").replace("\"", "\\\"")
        return if (value.isEmpty()) "" else """"${property.name}":"$escaped""""
    }

    // Serializes the non-empty fields as a JSON object.
    override fun toString(): String {
        // The list is never empty, so reduce cannot throw; with both fields empty the result is "{
        // }".
        val content = listOf(
            SearchFilter::label,
            SearchFilter::q
        ).map(::toJsonString).reduce { acc, str ->
            when {
                str.isEmpty() -> acc
                acc.isEmpty() -> str
                else -> "$acc,$str"
            }
        }
        return "{ $content }"
    }
}
