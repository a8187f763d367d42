/*
 * One block of the theme world: a size string, its tiles, a teaser alignment flag and footnotes,
 * each mapped by Gson from the named JSON keys.
 */
package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ThemeBlockData {
    @SerializedName("blockSize")
    @Expose
    var blockSize: String? = null

    @SerializedName("themeworldListItems")
    @Expose
    var themeworldListItems: Array<ThemeTileData>? = null

    @SerializedName("teaserAlignRight")
    @Expose
    var teaserAlignRight: Boolean? = false

    /**
     * The JSON key is the singular footnote, but it must hold an array of footnote objects to fill
     * this list.
     */
    @SerializedName("footnote")
    @Expose
    var footnoteList: ArrayList<FootnoteData>? = null
}
