package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A price adjustment on a cart item; displayLevel tells where it is shown, e.g. "OrderItem".
 */
class ShoppingCartItemAdjustment {

    @SerializedName("displayLevel")
    @Expose
    var displayLevel: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("amount")
    @Expose
    var amount: String? = null
}
