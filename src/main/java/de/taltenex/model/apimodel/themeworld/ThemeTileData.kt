/*
 * One tile of a block. Whichever of its three keys appear in the JSON are filled, and the rest
 * stay null.
 */
package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ThemeTileData {
    /**
     * Gson accepts productTile or any of productTile1 to productTile12 here; if several appear in
     * one object, the last one read wins.
     */
    @SerializedName(value="productTile", alternate=["productTile1", "productTile2", "productTile3", "productTile4", "productTile5", "productTile6", "productTile7", "productTile8", "productTile9", "productTile10", "productTile11", "productTile12"])
    @Expose
    var productTile: ThemeProductTileData? = null

    @SerializedName("teaserTile")
    @Expose
    var teaserTile: ThemeTeaserData? = null

    @SerializedName("fillerTile")
    @Expose
    var fillerTile: ThemeFillerData? = null
}
