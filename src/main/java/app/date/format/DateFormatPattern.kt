/*
 * Holds java.time pattern strings for spelled-out-month and numeric date formats.
 */
package app.date.format

enum class DateFormatPattern(
    val value: String
) {
    DAY_MONTH_YEAR(value = "d MMMM yyyy"),
    MONTH_YEAR(value = "MMMM yyyy"),
    NUMERIC(value = "dd/MM/yyyy")
}
