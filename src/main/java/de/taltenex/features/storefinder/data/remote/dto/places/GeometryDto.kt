/*
 * Gson model of a place's geometry, whose location may be absent (null).
 */
package de.taltenex.features.storefinder.data.remote.dto.places

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GeometryDto(
    @SerializedName("location") @Expose val location: LocationDto?
)
