package locale

import java.util.Locale

/**
 * The locale of the app's texts. The app speaks French only, the language its dates are formatted
 * in (see app.date.format.formatDate).
 */
object AppLocale {
    val current: Locale
        get() = Locale.FRANCE
}
