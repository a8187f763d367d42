/*
 * Gson serializes pageId under the key "pageName"; by default a null pageId is omitted.
 */
package de.taltenex.tracking.s2s.model

import com.google.gson.annotations.SerializedName

data class S2sPageViewRequest(
    val pageType: String,
    @SerializedName("pageName")
    val pageId: String? = null
)
