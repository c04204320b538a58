package app.date.format

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Format the date into a lowercase string according to the pattern, without a leading zero.
 *
 * @param dateFormatPattern the pattern to match. DAY_MONTH_YEAR by default
 *  @param zoneId the zone in which we need to display the date
 * @param locale the language to show the month name
 *
 * @return a date string formatted
 */
fun ZonedDateTime.formatDate(
    dateFormatPattern: DateFormatPattern = DateFormatPattern.DAY_MONTH_YEAR,
    zoneId: ZoneId = ZoneId.of("Europe/Paris"),
    locale: Locale = Locale.FRANCE
) = withZoneSameInstant(zoneId)
    .format(DateTimeFormatter.ofPattern(dateFormatPattern.value, locale))
    .removePrefix("0")
    .lowercase(Locale.ROOT)
