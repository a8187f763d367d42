/*
 * Stock state, catalog entry id and size label of one selectable product size, as read by Gson.
 */
package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ThemeProductPropertiesData {
    /**
     * Non-null Boolean, so a missing key or a JSON null leaves it false rather than null.
     */
    @SerializedName("soldOut")
    @Expose
    var soldOut: Boolean = false

    @SerializedName("outOfStock")
    @Expose
    var outOfStock: Boolean = false

    @SerializedName("catEntryId")
    @Expose
    var catEntryId: String? = null

    @SerializedName("sizeLabel")
    @Expose
    var sizeLabel: String? = null
}
