/*
 * Recommendation response that adds a list of items and widget details to the inherited errors.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class RecommendationData: ResponseData() {
    @SerializedName("items")
    @Expose
    var items: ArrayList<RecommendationItemData>? = null

    @SerializedName("widgetdetails")
    @Expose
    var widgetdetails: RecommendationDetailsData? = null
}
