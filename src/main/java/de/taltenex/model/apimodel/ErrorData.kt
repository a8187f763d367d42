/*
 * Gson-mapped error payload with key, message and parameters, each a nullable string; the class is
 * open for subclassing.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class ErrorData {
	@SerializedName("errorKey")
	@Expose
	var errorKey: String? = null

	@SerializedName("errorMessage")
	@Expose
	var errorMessage: String? = null

	@SerializedName("errorParameters")
	@Expose
	var errorParameters: String? = null
}
