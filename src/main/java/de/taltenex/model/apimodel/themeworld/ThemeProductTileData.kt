/*
 * One product tile holding its id, name, image, prices, hero flag, labels, quick-shopping data and
 * catalog entries. Gson fills each member from its key.
 */
package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.model.apimodel.ProductData

import java.util.ArrayList

class ThemeProductTileData {
    @SerializedName("productId")
    @Expose
    var productId: String? = null

    @SerializedName("productName")
    @Expose
    var productName: String? = null

    @SerializedName("productImageXlUrl2x")
    @Expose
    var imagePath: String? = null

    /**
     * Both prices arrive as strings and are kept as given; nothing here parses them.
     */
    @SerializedName("productPrice")
    @Expose
    var price: String? = null

    @SerializedName("productPriceOffer")
    @Expose
    var priceOffer: String? = null

    /**
     * Read from heroProductTile; a missing key leaves it false.
     */
    @SerializedName("heroProductTile")
    @Expose
    var isHero: Boolean = false

    @SerializedName("productLabels")
    @Expose
    var productLabels: ArrayList<ThemeProductLabelData>? = null

    @SerializedName("productQuickshopping")
    @Expose
    var quickShopping: ThemeProductQuickData? = null

    /**
     * Each element of catalogEntryView is read into the shared ProductData type.
     */
    @SerializedName("catalogEntryView")
    @Expose
    var catalogEntryViews: ArrayList<ProductData>? = null
}
