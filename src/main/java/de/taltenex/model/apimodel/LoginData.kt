/*
 * Holds the identifiers and tokens returned by a login response, mapped from JSON by Gson. Unlike
 * the feed models, it is not Parcelable.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginData : ResponseData() {

    @SerializedName("personalizationID")
    @Expose
    var personalizationID: String? = null

    @SerializedName("userId")
    @Expose
    var userId: String? = null

    /**
     * The two token keys in JSON are capitalised differently from the property names.
     */
    @SerializedName("WCToken")
    @Expose
    var wcToken: String? = null

    @SerializedName("WCTrustedToken")
    @Expose
    var wcTrustedToken: String? = null
}
