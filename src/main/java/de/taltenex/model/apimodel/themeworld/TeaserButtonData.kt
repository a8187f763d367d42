package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The button of an app teaser; url is where it leads.
 */
class TeaserButtonData {

    @SerializedName("url")
    @Expose
    var url: String? = null
}
