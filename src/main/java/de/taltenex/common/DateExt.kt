/*
 * Formats dates with a pattern and locale, and turns legacy Date values or epoch milliseconds into
 * a LocalDate in a given zone, the device zone by default.
 */
package de.taltenex.common

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

fun LocalDate.formatOfPattern(pattern: String, locale: Locale?): String {
    return this.format(DateTimeFormatter.ofPattern(pattern, locale))
}

fun ZonedDateTime.formatOfPattern(pattern: String, locale: Locale?): String {
    return this.format(DateTimeFormatter.ofPattern(pattern, locale))
}

fun Date.toLocalDate(zone: ZoneId = ZoneId.systemDefault()): LocalDate =
    this.toInstant().atZone(zone).toLocalDate()

/**
 * The day depends on the zone: 0L gives 1970-01-01 in UTC but 1969-12-31 in a zone behind UTC.
 */
fun Long.toLocalDateFromMillis(zone: ZoneId = ZoneId.systemDefault()): LocalDate =
    Instant.ofEpochMilli(this).atZone(zone).toLocalDate()
