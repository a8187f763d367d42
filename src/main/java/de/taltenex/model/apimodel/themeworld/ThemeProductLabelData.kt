/*
 * Flags and texts describing which labels a product tile carries. Gson fills each one from its own
 * key, and keys missing from the JSON keep false or null.
 */
package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ThemeProductLabelData {
    /**
     * The flags are nullable, so an explicit JSON null replaces the false default with null. A
     * check against true covers both false and null.
     */
    @SerializedName("labelSale")
    @Expose
    var labelSale: Boolean? = false

    @SerializedName("labelNew")
    @Expose
    var labelNew: Boolean? = false

    @SerializedName("label3for2")
    @Expose
    var label3for2: Boolean? = false

    @SerializedName("label4for3")
    @Expose
    var label4for3: Boolean? = false

    @SerializedName("label20ab3")
    @Expose
    var label20ab3: Boolean? = false

    /**
     * These two members are free text, unlike the Boolean flags around them, and stay null when
     * absent.
     */
    @SerializedName("labelCustom1")
    @Expose
    var labelCustom1: String? = null

    @SerializedName("labelCustom2")
    @Expose
    var labelCustom2: String? = null

    @SerializedName("labelSustainableFibers")
    @Expose
    var labelSustainableFibers: Boolean? = false

    @SerializedName("labelSustainableDown")
    @Expose
    var labelSustainableDown: Boolean? = false

    @SerializedName("labelOnlineExclusive")
    @Expose
    var labelOnlineExclusive: Boolean? = false
}
