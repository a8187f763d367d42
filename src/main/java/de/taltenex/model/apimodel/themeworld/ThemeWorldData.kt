/*
 * Root of the theme world response: the list of blocks read from the key ThemenweltenBlockWidgets,
 * null when that key is absent.
 */
package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ThemeWorldData {
    @SerializedName("ThemenweltenBlockWidgets")
    @Expose
    var themeBlocks: ArrayList<ThemeBlockData>? = null
}
