/*
 * Quick-shopping data of a product tile: its list of sizes plus two markers of unfixed shape.
 */
package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ThemeProductQuickData {
    @SerializedName("productSizes")
    @Expose
    var productSizes: ArrayList<ThemeProductSizeData>? = null

    /**
     * Typed Any, so Gson keeps whatever JSON appears here as a map, list, string, number or
     * boolean.
     */
    @SerializedName("productNotAvailable")
    @Expose
    var notAvailable: Any? = null

    @SerializedName("productNotWishable")
    @Expose
    var notWishable: Any? = null
}
