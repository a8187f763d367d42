/*
 * Maps a page's SEO URL data from JSON: page group, special flag, unique ID and store ID. equals
 * and hashCode compare only pageGroup, uniqueID and storeId. As a result, two objects that differ
 * only in special are equal and hash alike.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SeoUrlData {
    @SerializedName("pageGroup")
    @Expose
    var pageGroup: String? = null

    /**
     * Nullable Boolean, so a missing key stays null instead of becoming false; equals and hashCode
     * ignore this field.
     */
    @SerializedName("special")
    @Expose
    var special: Boolean? = null

    @SerializedName("uniqueID")
    @Expose
    var uniqueID: String? = null

    @SerializedName("storeId")
    @Expose
    var storeId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeoUrlData) return false

        if (pageGroup != other.pageGroup) return false
        if (uniqueID != other.uniqueID) return false
        if (storeId != other.storeId) return false

        return true
    }

    /**
     * Combines the same three fields as equals, multiplying by 31 at each step, with a null field
     * adding 0.
     */
    override fun hashCode(): Int {
        var result = pageGroup?.hashCode() ?: 0
        result = 31 * result + (uniqueID?.hashCode() ?: 0)
        result = 31 * result + (storeId?.hashCode() ?: 0)

        return result
    }
}
