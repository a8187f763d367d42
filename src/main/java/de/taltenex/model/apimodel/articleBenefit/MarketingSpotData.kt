/*
 * Named marketing spot with activity entries. It is equal to another spot when the name and the
 * activity list match.
 */
package de.taltenex.model.apimodel.articleBenefit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketingSpotData {
	@Expose
	@SerializedName("baseMarketingSpotActivityData")
	var baseMarketingSpotActivityData: ArrayList<BaseMarketingSpotActivityData>? = null
	
	@Expose
	@SerializedName("eSpotName")
	var eSpotName: String? = null
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		
		if (other !is MarketingSpotData) return false
		
		if (eSpotName != other.eSpotName) return false
		// The list comparison is element-wise and uses BaseMarketingSpotActivityData.equals.
		if (baseMarketingSpotActivityData != other.baseMarketingSpotActivityData) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		var result = eSpotName?.hashCode() ?: 0
		// Kotlin's nullable hashCode returns 0 for a null list, so a spot without activities still
		// hashes.
		result = 31 * result + (baseMarketingSpotActivityData.hashCode())
		return result
	}
}
