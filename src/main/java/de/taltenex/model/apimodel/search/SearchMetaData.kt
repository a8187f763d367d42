/*
 * Holds search response metadata with the spellcheck strings. The list stays null when the key is
 * absent.
 */
package de.taltenex.model.apimodel.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.model.apimodel.ResponseData

class SearchMetaData : ResponseData() {

    @SerializedName("spellcheck")
    @Expose
    var spellcheckList: ArrayList<String>? = null

}
