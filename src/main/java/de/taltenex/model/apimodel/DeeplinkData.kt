/*
 * Gson-mapped holder for a deep link's target: four optional string fields, each staying null when
 * its JSON key is absent.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeeplinkData {

	@SerializedName("themenweltId")
	@Expose
	var themenweltId: String? = null

	@SerializedName("categoryId")
	@Expose
	var categoryId: String? = null

	@SerializedName("productId")
	@Expose
	var productId: String? = null

	@SerializedName("url")
	@Expose
	var url: String? = null
}
