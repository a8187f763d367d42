/*
 * Holds one search breadcrumb. label is a val, so only Gson's reflective parsing can set it.
 */
package de.taltenex.model.apimodel.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchBreadcrumbData {

    @SerializedName("label")
    @Expose
    val label: String? = null

}
