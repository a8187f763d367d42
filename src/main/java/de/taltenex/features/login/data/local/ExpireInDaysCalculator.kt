package de.taltenex.features.login.data.local

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

object ExpireInDaysCalculator {

    /**
     * Calculates the number of days until the provided date string.
     * The date string is expected to be in ISO 8601 format (e.g., "2023-10-27T10:00:00Z").
     * The parsed date is converted to the "Europe/Berlin" timezone before the whole days
     * between now and that date are counted.
     *
     * @param dateString The date string to calculate the expiration from.
     * @return The number of days until the provided date string.
     */
    fun calculate(dateString: String): Int {
        // Input that is not ISO 8601 throws here, and the caller does not catch it.
        val zonedDateTime = ZonedDateTime.parse(dateString).withZoneSameInstant(ZoneId.of("Europe/Berlin"))
        val now = ZonedDateTime.now()
        // Only whole days count: 23 hours ahead gives 0, and a past date gives a negative number.
        return ChronoUnit.DAYS.between(now, zonedDateTime).toInt()
    }
}
