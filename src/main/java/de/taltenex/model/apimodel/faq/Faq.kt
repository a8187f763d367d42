/*
 * Gson model of one FAQ: the name and faqPages JSON fields, plus the response fields inherited
 * from ResponseData.
 */
package de.taltenex.model.apimodel.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.model.apimodel.ResponseData

/**
 * One named FAQ with its pages.
 */
class Faq : ResponseData() {

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("faqPages")
    @Expose
    var faqPages: ArrayList<FaqPage>? = null
}
