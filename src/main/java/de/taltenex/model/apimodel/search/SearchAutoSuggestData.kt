/*
 * Wraps an auto-suggest response's suggestionView array, where each element is a named list of
 * suggestion entries. The field stays null when the key is absent.
 */
package de.taltenex.model.apimodel.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.model.apimodel.ResponseData

class SearchAutoSuggestData : ResponseData() {

    @SerializedName("suggestionView")
    @Expose
    var suggestionList: ArrayList<SearchAutoSuggestListData>? = null
}
