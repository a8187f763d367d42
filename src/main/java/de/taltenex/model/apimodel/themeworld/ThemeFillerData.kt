/*
 * Filler tile carrying one image URL, read from the key fillerImgUrl2x into imagePath.
 */
package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ThemeFillerData {
    @SerializedName("fillerImgUrl2x")
    @Expose
    var imagePath: String? = null
}
