package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of the digital annual card assignment; its errors come in the ErrorData2 format.
 */
class BonusCardData : ResponseData2() {

    @SerializedName("customerCardCode")
    @Expose
    var customerCardCode: String? = null
}
