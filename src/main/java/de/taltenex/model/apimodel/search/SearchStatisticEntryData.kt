/*
 * Pairs a search term, read from the lower-case key searchterm, with its result count. Missing
 * keys leave an empty term and a count of 0.
 */
package de.taltenex.model.apimodel.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.model.apimodel.ResponseData

class SearchStatisticEntryData : ResponseData() {

    @SerializedName("searchterm")
    @Expose
    var searchterm: String = ""

    @SerializedName("searchResultCount")
    @Expose
    var searchResultCount: Int = 0

}
