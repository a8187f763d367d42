/*
 * Gson wishlist response. giftList nests further WishlistData objects of this same type, and
 * absent keys stay null.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WishlistData : ResponseData() {
	
	@Expose
	@SerializedName("GiftList")
	var giftList: ArrayList<WishlistData>? = null
	
	@Expose
	@SerializedName("uniqueID")
	var uniqueID: String? = null
	
	@Expose
	@SerializedName("item")
	var itemList: ArrayList<WishlistItemData>? = null
}
