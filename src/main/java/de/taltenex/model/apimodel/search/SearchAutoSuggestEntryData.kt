/*
 * Holds one auto-suggest entry as Gson reads it. Its string fields default to empty rather than
 * null when their keys are missing, and frequency defaults to 0.
 */
package de.taltenex.model.apimodel.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.model.apimodel.ResponseData

class SearchAutoSuggestEntryData : ResponseData() {

    @SerializedName("frequency")
    @Expose
    var frequency: Int = 0

    @SerializedName("term")
    @Expose
    var term: String = ""

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("fullPath")
    @Expose
    var fullPath: String = ""

    /**
     * Kept as a single string, not a list, so no separator handling happens here.
     */
    @SerializedName("fullPathCategoryIds")
    @Expose
    var fullPathCategoryIds: String = ""

    @SerializedName("url")
    @Expose
    var url: String = ""

}
