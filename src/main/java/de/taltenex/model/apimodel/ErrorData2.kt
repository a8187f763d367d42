/*
 * Two-field error payload read by Gson; unlike ErrorData, it has no errorParameters field.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class ErrorData2 {
	@SerializedName("errorKey")
	@Expose
	var errorKey: String? = null

	@SerializedName("errorMessage")
	@Expose
	var errorMessage: String? = null
}
