package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One colour variant: its colour value, its catalog entry and whether it is sold out or selected.
 */
class ProductColor {

    @SerializedName("value")
    @Expose
    var value: String? = null

    @SerializedName("productImage")
    @Expose
    var productImage: String? = null

    @SerializedName("partNumber")
    @Expose
    var partNumber: String? = null

    @SerializedName("catentryId")
    @Expose
    var catentryId: String? = null

    @SerializedName("outOfStock")
    @Expose
    var outOfStock: Boolean = false

    @SerializedName("selected")
    @Expose
    var selected: Boolean = false
}
