/*
 * Gson model of one autocomplete prediction; the mapper reads its place id, two-part name and type
 * tags, and the tags decide the street flag.
 */
package de.taltenex.features.storefinder.data.remote.dto.places

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PlaceDto(
    @SerializedName("description") @Expose val description: String,
    @SerializedName("place_id") @Expose val placeId: String,
    @SerializedName("structured_formatting") @Expose val names: NamesDto,
    @SerializedName("types") @Expose val types: List<String>
)
