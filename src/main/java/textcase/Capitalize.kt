package textcase

import java.util.Locale

/**
 * Upper-cases the first character by the rules of [locale], e.g. "mars 2024" gives "Mars 2024".
 */
fun String.capitalize(locale: Locale): String =
    replaceFirstChar { it.titlecase(locale) }
