/*
 * Returns the trimmed text up to its first plain space. For example, "  ab cd " gives "ab". Tabs
 * and newlines do not split it.
 */
package app.logging.tags

fun String.firstWord(): String {
    val trimmed = trim()
    for (it in 0 until trimmed.length) {
        if (trimmed[it] == ' ') {
            return trimmed.substring(
                startIndex = 0,
                endIndex = it,
            )
        }
    }
    return trimmed
}
