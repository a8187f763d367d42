/*
 * Wraps a RegularHoursDto into RegularHours by passing its periods to one held PeriodsConverter,
 * so the days come back rotated to start at today.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.features.storefinder.data.remote.dto.RegularHoursDto
import de.taltenex.features.storefinder.domain.data.model.RegularHours

class RegularHoursConverter {

    private val converter = PeriodsConverter()

    fun convert(regularHoursDto: RegularHoursDto): RegularHours {
        return RegularHours(
            periods = converter.convert(regularHoursDto.periods)
        )
    }

}
