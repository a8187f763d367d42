/*
 * Gson response for marketing spots; spotData stays null when the key is absent.
 */
package de.taltenex.model.apimodel.articleBenefit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.model.apimodel.ResponseData

class EspotData : ResponseData() {
	
	@Expose
	@SerializedName("MarketingSpotData")
	var spotData: ArrayList<MarketingSpotData>? = null
	
}
