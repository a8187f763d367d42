/*
 * Is the top-level search result that Gson fills from one response: the total record count,
 * spellcheck metadata, breadcrumbs, facets and product entries. The facet and product lists accept
 * either capitalised or lower-case keys. Any absent list or metadata stays null, and an absent
 * count stays 0.
 */
package de.taltenex.model.apimodel.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.apimodel.ResponseData

class SearchResultData : ResponseData() {

    @SerializedName("recordSetTotal")
    @Expose
    var resultCountTotal: Int = 0

    @SerializedName("metaData")
    @Expose
    var metaData: SearchMetaData? = null

    @SerializedName("breadCrumbTrailEntryView")
    @Expose
    var breadCrumbList: ArrayList<SearchBreadcrumbData>? = null

    @SerializedName(value = "FacetView", alternate = ["facetView"])
    @Expose
    var filterList: ArrayList<SearchFilterData>? = null

    @SerializedName(value = "CatalogEntryView", alternate = ["catalogEntryView"])
    @Expose
    var productList: ArrayList<ProductData>? = null

}
