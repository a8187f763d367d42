package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One value of a product attribute; the text sits in values, an optional picture in image.
 */
class ProductAttributeValueData {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("values")
    @Expose
    var values: String? = null

    @SerializedName("unitOfMeasure")
    @Expose
    var unitOfMeasure: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null
}
