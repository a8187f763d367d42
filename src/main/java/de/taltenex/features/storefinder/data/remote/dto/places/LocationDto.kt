/*
 * Gson model of a coordinate pair; the JSON "lng" value is read into the property long.
 */
package de.taltenex.features.storefinder.data.remote.dto.places

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocationDto(
    @SerializedName("lat") @Expose val lat: Number,
    @SerializedName("lng") @Expose val long: Number
)
