/*
 * Base for API responses; gives every subclass an errors list read from JSON.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

open class ResponseData {

    @SerializedName("errors")
    @Expose
    var errors: ArrayList<ErrorData>? = null
}
