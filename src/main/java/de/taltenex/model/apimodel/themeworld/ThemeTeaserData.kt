/*
 * Teaser tile holding a single-image teaser read from the key singleImage.
 */
package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ThemeTeaserData {
    @SerializedName("singleImage")
    @Expose
    var singleImageTeaser: ThemeAppTeaserData? = null
}
