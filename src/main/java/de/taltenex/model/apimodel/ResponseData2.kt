/*
 * Same structure as ResponseData, but its errors list holds ErrorData2 entries instead of
 * ErrorData.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

open class ResponseData2 {

    @SerializedName("errors")
    @Expose
    var errors: ArrayList<ErrorData2>? = null
}
