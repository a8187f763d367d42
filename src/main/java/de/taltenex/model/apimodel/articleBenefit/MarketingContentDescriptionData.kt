/*
 * Marketing text paired with a language number. Equality compares both fields.
 */
package de.taltenex.model.apimodel.articleBenefit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketingContentDescriptionData {
	@Expose
	@SerializedName("marketingText")
	var marketingText: String? = null
	
	@Expose
	@SerializedName("language")
	var languageId: Int? = null
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		
		if (other !is MarketingContentDescriptionData) return false
		
		if (marketingText != other.marketingText) return false
		if (languageId != other.languageId) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		var result = marketingText?.hashCode() ?: 0
		// A null languageId adds 0, and any other value adds the Int itself.
		result = 31 * result + (languageId ?: 0)
		return result
	}
}
