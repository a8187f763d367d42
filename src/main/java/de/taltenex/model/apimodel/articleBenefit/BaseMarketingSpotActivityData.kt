/*
 * Marketing activity holding a list of content descriptions. The list starts empty rather than
 * null, and equality and hashing compare it element by element.
 */
package de.taltenex.model.apimodel.articleBenefit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BaseMarketingSpotActivityData {
	@Expose
	@SerializedName("marketingContentDescription")
	val marketingContentDescription: ArrayList<MarketingContentDescriptionData> = ArrayList()
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		
		if (other !is BaseMarketingSpotActivityData) return false
		
		if (marketingContentDescription != other.marketingContentDescription) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		return marketingContentDescription.hashCode()
	}
}
