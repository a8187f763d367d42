/*
 * Regular opening hours as a list of PeriodDto intervals, read from the JSON key periods.
 */
package de.taltenex.features.storefinder.data.remote.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegularHoursDto(
    @SerializedName("periods")
    @Expose
    val periods: List<PeriodDto>
)
