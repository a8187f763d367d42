/*
 * Gson model for one cart line, extending ResponseData. Price fields arrive as strings, while
 * quantity is an Int. Absent keys leave quantity at 0, freeGift at false, and the other fields
 * null.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShoppingCartItemData : ResponseData() {
	
	@Expose
	@SerializedName("orderItemId")
	var orderItemId: String? = null
	@Expose
	@SerializedName("quantity")
	var quantity: Int = 0
	@Expose
	@SerializedName("orderItemPrice")
	var orderItemPrice: String? = null
	@Expose
	@SerializedName("productId")
	var productId: String? = null
	@Expose
	@SerializedName("createDate")
	var createDate: String? = null
	@Expose
	@SerializedName("adjustment")
	var adjustment: List<ShoppingCartItemAdjustment>? = null
	@Expose
	@SerializedName("xiamou_totalProductPriceAdjusted")
	var totalProductPriceAdjusted: String? = null
	@Expose
	@SerializedName("freeGift")
	var freeGift: Boolean = false
	
}
