/*
 * Gson model that reads each feature toggle from the JSON key in its SerializedName. A toggle
 * missing from the response stays null, so readers must handle null per toggle.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FeatureToggleSetData: ResponseData() {
    @Expose
    @SerializedName("JavascriptLogging")
    var javascriptLogging: FeatureToggleData? = null

    @Expose
    @SerializedName("AppFirebasePerformanceMonitoring")
    var appFirebasePerformanceMonitoring: FeatureToggleData? = null

    @Expose
    @SerializedName("ArticleBenefit")
    var articleBenefit: FeatureToggleData? = null

    @Expose
    @SerializedName("SearchSuggest")
    var searchSuggest: FeatureToggleData? = null

    @Expose
    @SerializedName("EcondaCrossSell")
    var econdaCrossSell: FeatureToggleData? = null
}
