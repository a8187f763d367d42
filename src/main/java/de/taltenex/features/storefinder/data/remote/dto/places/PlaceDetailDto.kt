/*
 * Gson model of a place details response, wrapping an optional result object.
 */
package de.taltenex.features.storefinder.data.remote.dto.places

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PlaceDetailDto(
    @SerializedName("result") @Expose val result: PlaceDetailResultDto?
)
