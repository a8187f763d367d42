package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The colour variants offered for a product.
 */
class ProductColorData {

    @SerializedName("productColors")
    @Expose
    var productColors: ArrayList<ProductColor>? = null
}
