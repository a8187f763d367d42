package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * One product or SKU attribute with its values; sequence orders the attributes for display.
 */
class ProductAttributesData {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("sequence")
    @Expose
    var sequence: String? = null

    @SerializedName("associatedKeyword")
    @Expose
    var associatedKeyword: String? = null

    @SerializedName("values")
    @Expose
    var values: ArrayList<ProductAttributeValueData>? = null
}
