/*
 * Gson model of an autocomplete response, holding its list of predicted places under
 * "predictions".
 */
package de.taltenex.features.storefinder.data.remote.dto.places

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AutocompleteSearchDto(
    @SerializedName("predictions") @Expose val predictions: List<PlaceDto>
)
