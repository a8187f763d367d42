/*
 * Gson model for a cart or order response, extending ResponseData. All fields are public and
 * mutable. The float totals stay 0 when their keys are absent, and itemList stays null.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShoppingCartData : ResponseData() {
	@Expose
	@SerializedName("orderId")
	var orderId: String? = null
	@Expose
	@SerializedName("x_oef_orderstatus")
	var orderStatus: String? = null
	@Expose
	@SerializedName("grandTotal")
	var grandTotal: Float = 0.toFloat()
	@Expose
	@SerializedName("xamou_totalOrderProductPriceAdjusted")
	var totalOrderPriceAdjusted: Float = 0.toFloat()
	@Expose
	@SerializedName("orderItem")
	var itemList: ArrayList<ShoppingCartItemData>? = null
}
