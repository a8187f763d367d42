/*
 * Holds one footnote text that Gson reads from the JSON key footnote; it stays null when the key
 * is absent.
 */
package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FootnoteData {
    @SerializedName("footnote")
    @Expose
    var footnote: String? = null
}
