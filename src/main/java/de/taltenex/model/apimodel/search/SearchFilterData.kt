/*
 * Holds one search facet. Gson accepts its entries under either Entry or entry, and it reads name
 * as a SearchFilterType.
 */
package de.taltenex.model.apimodel.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchFilterData {

    @SerializedName(value = "Entry", alternate = ["entry"])
    @Expose
    var filterEntryList: ArrayList<SearchFilterEntryData>? = null

    @SerializedName("name")
    @Expose
    val name: SearchFilterType? = null

}
