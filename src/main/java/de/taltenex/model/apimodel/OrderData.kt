package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One order of the order list; the dates are ISO date-time strings.
 */
class OrderData {

    @SerializedName("orderId")
    @Expose
    var orderId: String? = null

    @SerializedName("orderStatus")
    @Expose
    var orderStatus: String? = null

    @SerializedName("lastUpdateDate")
    @Expose
    var lastUpdateDate: String? = null

    @SerializedName("placedDate")
    @Expose
    var placedDate: String? = null
}
