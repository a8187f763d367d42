/*
 * Holds one named group of auto-suggest entries read from identifier, categorySeparator and entry.
 * The entry list is null when absent, while both strings default to empty.
 */
package de.taltenex.model.apimodel.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.model.apimodel.ResponseData

class SearchAutoSuggestListData : ResponseData() {

    @SerializedName("identifier")
    @Expose
    var identifier: String = ""

    @SerializedName("categorySeparator")
    @Expose
    var categorySeparator: String = ""

    @SerializedName("entry")
    @Expose
    var suggestEntries: ArrayList<SearchAutoSuggestEntryData>? = null
}
