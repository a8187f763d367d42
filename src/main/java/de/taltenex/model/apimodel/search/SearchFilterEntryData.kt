package de.taltenex.model.apimodel.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One selectable entry of a search filter with its hit count; colour entries carry an image in
 * extendedDataNew.
 */
class SearchFilterEntryData {

    @SerializedName("label")
    @Expose
    var label: String? = null

    @SerializedName("value")
    @Expose
    var value: String? = null

    @SerializedName("count")
    @Expose
    var count: Int = 0

    @SerializedName("extendedData")
    @Expose
    var extendedDataNew: ExtendedData? = null

    class ExtendedData {

        @SerializedName("image")
        @Expose
        var image: String? = null
    }
}
