/*
 * Gson model of a prediction's two-part name, which the mapper uses as headline and subline.
 */
package de.taltenex.features.storefinder.data.remote.dto.places

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NamesDto(
    @SerializedName("main_text") @Expose val main: String,
    @SerializedName("secondary_text") @Expose val secondary: String
)
