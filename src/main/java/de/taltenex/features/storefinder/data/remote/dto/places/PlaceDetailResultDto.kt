/*
 * Gson model of a place detail result, carrying only its optional geometry.
 */
package de.taltenex.features.storefinder.data.remote.dto.places

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PlaceDetailResultDto(
    @SerializedName("geometry") @Expose val geometry: GeometryDto?
)
