/*
 * Gson target for a single-image teaser: a full-width flag, a link target, two background image
 * URLs, a background color and an optional button. Keys missing from the JSON keep the initial
 * false or null.
 */
package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ThemeAppTeaserData {
    @SerializedName("widthFull")
    @Expose
    var widthFull: Boolean? = false

    @SerializedName("href")
    @Expose
    var href: String? = null

    /**
     * Filled from the key backgroundImageUrl2x, while backgroundImage below reads
     * backgroundImageSmUrl2x, so the property names do not match the keys one to one.
     */
    @SerializedName("backgroundImageUrl2x")
    @Expose
    var backgroundImageXS: String? = null

    @SerializedName("backgroundImageSmUrl2x")
    @Expose
    var backgroundImage: String? = null

    @SerializedName("backgroundColor")
    @Expose
    var backgroundColor: String? = null

    @SerializedName("btn")
    @Expose
    var btn: TeaserButtonData? = null
}
