/*
 * Wraps a response's searchStatistics array, with one SearchStatisticEntryData per term. The field
 * stays null when the key is absent.
 */
package de.taltenex.model.apimodel.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.model.apimodel.ResponseData

class SearchStatisticData : ResponseData() {

    @SerializedName("searchStatistics")
    @Expose
    var statisticList: ArrayList<SearchStatisticEntryData>? = null

}
