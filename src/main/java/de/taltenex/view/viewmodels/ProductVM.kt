/*
 * Builds a display model for one product from either a full ProductData or a theme tile's
 * ThemeProductTileData. The init block creates empty lists, then runs the ProductData path and
 * after it the theme path, so when both sources are given the theme values overwrite shared fields
 * such as id, title, labels, badge and likeable. Each path sets the SKU list, the selected
 * skuUniqueId, labels and badge, and sends attributes through parseAttributes, which fills brand,
 * wave colour and long title. updateWishlist later recomputes liked from the same source and
 * reports whether it changed.
 */
package de.taltenex.view.viewmodels

import android.content.Context

import de.taltenex.components.HxLabelVM
import de.taltenex.model.apimodel.ProductAttributeValueData
import de.taltenex.model.apimodel.ProductAttributesData
import de.taltenex.model.apimodel.ProductColor
import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.apimodel.SKUData
import de.taltenex.model.apimodel.ShipModesData
import de.taltenex.model.apimodel.themeworld.ThemeProductTileData
import de.taltenex.model.product.CareLabels
import de.taltenex.model.product.factory.ProductBadgeFactory
import de.taltenex.model.product.factory.ProductImageDetailUrlFactory
import de.taltenex.model.product.factory.ProductImageUrlFactory
import de.taltenex.model.product.factory.ProductLabelFactory
import de.taltenex.model.product.helper.ProductAttributesHelper
import de.taltenex.model.product.helper.ProductSkuHelper
import de.taltenex.model.singletons.WishlistManager
import de.taltenex.model.utils.DataUtils
import de.taltenex.model.utils.Utils

import java.util.ArrayList

/**
 * context is used only while building; loadWishlist false skips the wishlist lookup on the
 * ProductData path only, since the theme path always checks it.
 */
class ProductVM(
    context: Context,
    var productData: ProductData?,
    var productThemeData: ThemeProductTileData? = null,
    shipModesData: ShipModesData? = null,
    loadWishlist: Boolean = true
) : AbstractProduct(), Cloneable {

    var labels: ArrayList<HxLabelVM>
    var badgeEnums: ArrayList<ProductBadge>
    var imageDetailUrls: ArrayList<String>
    var materialDetails: ArrayList<String>
    var careLabels: ArrayList<CareLabels>
    var certificationLabels: ArrayList<String>
    var trackingCertificationLabels: ArrayList<String>
    var shipModes: ArrayList<ShipModeVM>
    var merchandiseAssociation: ArrayList<String>
    var comingSoon: Boolean?
    var attributeValues: ArrayList<String>
    var title: String? = null
    var titleLong: String? = null
    var brand: String? = null
    var id: String? = null
    var imageUrl: String? = null
    var details: String? = null
    var material: String? = null
    var state: ProductState? = null
    var productColors: ArrayList<ProductColor>? = null
    var skus: ArrayList<SKUData>? = null
    var skuUniqueId: String? = null
    var badge: ProductBadge? = null
    var liked = false
    var isHero = false //for theme only
    /**
     * Stays 0 unless a "color_backgroundwave" attribute is parsed.
     */
    var waveColor = 0
    var productAttributesHelper: ProductAttributesHelper? = null
    var partNumber: String? = null
    /**
     * Stays null when the data has no storeId; becomes null when storeId is set but the parent
     * group list is null.
     */
    var filteredStoreCategoryIDs: List<String>? = null


    init {
        this.productData = productData
        this.productThemeData = productThemeData
        labels = ArrayList()
        badgeEnums = ArrayList()
        imageDetailUrls = ArrayList()
        materialDetails = ArrayList()
        careLabels = ArrayList()
        certificationLabels = ArrayList()
        trackingCertificationLabels = ArrayList()
        shipModes = ArrayList()
        merchandiseAssociation = ArrayList()
        comingSoon = false
        attributeValues = ArrayList()

        productData?.let {
            initByProductData(context, it, shipModesData, loadWishlist)
        }

        productThemeData?.let {
            initByThemeProductData(context, it)
        }
    }

    private fun initByProductData(context: Context, data: ProductData, shipModesData: ShipModesData?, loadWishlist: Boolean) {
        title = data.name
        id = data.uniqueID
        skus = data.skus
        partNumber = data.partNumber

        // Null when the product has no productColorData.
        productColors = data.productColorData?.let {
            data.productColorData?.productColors
        }

        val productSkuHelper = ProductSkuHelper(skus)

        if (productSkuHelper.isNullOrEmpty()) {
            likeable = false
        }

        hasSizes = productSkuHelper.hasSizes()

        skuUniqueId = productSkuHelper.getFirstAvailableSKU()

        imageUrl = ProductImageUrlFactory.create(context, data.attachments, imageUrl)
        imageDetailUrls = ProductImageDetailUrlFactory.create(context, data.attachments)

        parsePrices(context, data)

        // Keep this ahead of the badge factory, which receives availableAsStartDate.
        parseAvailableAsStartDate(data.isAvailableStatus,  data.availableAsStartDateNew, data.uniqueID)

        // Depends on the skuUniqueId chosen above, so it must follow getFirstAvailableSKU.
        state = DataUtils.getProductStateForCurrentSkuId(data, skuUniqueId)

        labels = ProductLabelFactory.create(context, data)

        val productBadgeResult = ProductBadgeFactory.create(data, availableAsStartDate)
        badge = productBadgeResult.badge
        // The badge result takes over any likeable value set earlier from the SKU check.
        likeable = productBadgeResult.likeable

        val attributesHelper = ProductAttributesHelper(data.attributes)
        // Assigned before parseAttributes because that method reads productAttributesHelper to
        // fill attributeValues.
        productAttributesHelper = attributesHelper
        attributesHelper.attributes?.let {
            parseAttributes(it)
        }
        details = attributesHelper.getDetails()
        material = attributesHelper.getMaterials()
        materialDetails = attributesHelper.getMaterialData()
        careLabels = attributesHelper.getCareLabels()
        certificationLabels = attributesHelper.getCertificateData()
        trackingCertificationLabels = attributesHelper.getTrackingCertificateData()

        // Appends to the list, so only this path fills shipModes.
        fillShipModes(shipModesData)

        // Collects the ids of associated products and skips entries without a uniqueID.
        data.merchandisingAssociations?.let {
            for (productMerchandisingData: ProductData in it) {
                productMerchandisingData.uniqueID?.also {
                    merchandiseAssociation.add(it)
                }
            }
        }

        filterStoreCategoryIds(data.storeId, data.parentCatalogGroupID)

        if (loadWishlist) {
            updateWishlistProduct()
        }
    }

    /**
     * Keeps ids that contain "<storeId>_" anywhere, e.g. storeId "10151" keeps "10151_2043" and
     * drops "10152_2043".
     */
    private fun filterStoreCategoryIds(storeId: String?, parentCatalogGroupIds: ArrayList<String>?) {
        storeId?.also {id ->
            filteredStoreCategoryIDs = parentCatalogGroupIds?.filter { it.contains("${id}_") }
        }
    }

    private fun fillShipModes(shipModesData: ShipModesData?) {
        shipModesData?.also {
            shipModes.addAll(it.shipModeVM)
        }
    }

    /**
     * Theme tiles carry no SKU list, so this builds one from the quick-shopping sizes.
     */
    private fun initByThemeProductData(context: Context, data: ThemeProductTileData) {
        id = data.productId
        title = data.productName
        // imagePath is expected without a scheme; only "https:" is put in front of it.
        imageUrl = "https:" + data.imagePath
        isHero = data.isHero
        newPrice = data.price

        // Colours come from the first catalog entry view only.
        if (!data.catalogEntryViews.isNullOrEmpty()) {
            data.catalogEntryViews?.let {
                productColors = it[0].productColorData?.productColors
            }
        }

        // With an offer, the offer becomes the shown price and the regular price moves to
        // oldPrice.
        data.priceOffer?.let {
            newPrice = data.priceOffer
            oldPrice = data.price
        }

        // Turns a display price into a decimal string, e.g. "12,99&nbsp;&euro;" becomes "12.99".
        vkPrice = newPrice?.replace("&nbsp;&euro;", "")?.replace(",",".")

        // Each size becomes one SKUData whose only attribute is "sizecode" with the size label.
        // The first size with soldOut exactly false sets skuUniqueId, e.g. [S sold out, M
        // available] selects M's catEntryId; a null soldOut does not count as available.
        data.quickShopping?.productSizes?.let { productSizes ->
            val list = ArrayList<SKUData>()

            val size = productSizes.size
            if (size > 0) {
                var i = 0
                // do-while is safe here only because of the size > 0 guard above.
                do {
                    val productSizeData = productSizes[i]
                    if (productSizeData.properties?.soldOut == false && skuUniqueId.isNullOrEmpty()) {
                        skuUniqueId = productSizeData.properties?.catEntryId
                    }

                    val sku = SKUData()
                    sku.skuUniqueId = productSizeData.properties?.catEntryId

                    val attrsHashList = ArrayList<ProductAttributesData>()
                    val productAttributes = ProductAttributesData()
                    productAttributes.id = "sizecode"
                    val sizeValues = arrayListOf<ProductAttributeValueData>()
                    sizeValues.add(ProductAttributeValueData())
                    sizeValues[0].values = productSizeData.properties?.sizeLabel
                    productAttributes.values = sizeValues
                    attrsHashList.add(productAttributes)

                    sku.attributes = attrsHashList
                    list.add(sku)
                } while (++i < size)

            }
            // Replaces skus even when no sizes produced entries.
            skus = list

            // When no size is available, falls back to the first size, even if it is sold out.
            if (skuUniqueId == null && productSizes.size > 0) {
                skuUniqueId = productSizes[0].properties?.catEntryId
            }
        }

        // Runs regardless of loadWishlist.
        updateWishlistTheme(data)

        labels = ProductLabelFactory.create(context, data)


        // Only the first catalog entry supplies partNumber and attributes; the helper is set
        // before parseAttributes reads it.
        data.catalogEntryViews?.let { catalog ->
            if(catalog.size > 0) {
                val catalogData = catalog[0]
                partNumber = catalogData.partNumber
                productAttributesHelper = ProductAttributesHelper(catalogData.attributes)
                catalogData.attributes?.also {
                    parseAttributes(it)
                }
            }
        }

        // The theme overload takes no start date.
        val productBadgeResult = ProductBadgeFactory.create(data)
        badge = productBadgeResult.badge
        likeable = productBadgeResult.likeable
    }

    /**
     * attributeValues comes from productAttributesHelper, not from the list passed in. For "mark",
     * "color_backgroundwave" and "LongDescription" only the first value is read, and a later entry
     * with the same id overwrites an earlier one.
     */
    private fun parseAttributes(attributes: ArrayList<ProductAttributesData>) {
        productAttributesHelper?.also {
            attributeValues = it.getProductDetailListAttributes()
        }
        parseProductAttributesData(attributes)
        var i = 0
        val size: Int = attributes.size
        while (i < size) {
            val attrData = attributes[i]

            when (attrData.id) {
                "mark" -> {
                    attrData.values?.also {
                        brand = it[0].values
                    }
                }
                "color_backgroundwave" -> {
                    attrData.values?.also {
                        waveColor = Utils.getWaveColor(it[0].values)
                    }
                }
                "LongDescription" -> {
                    attrData.values?.also {
                        titleLong = it[0].values
                    }
                }
            }
            i++
        }
    }


    override val groupId: Int?
        get() = null

    /**
     * Fixed view type for product items; groupId is always null.
     */
    override val viewType: Int
        get() = 104

    /**
     * Prefers the ProductData source, falls back to the theme data, and returns false when neither
     * is set. The result is true only when liked flipped.
     */
    fun updateWishlist(): Boolean {
        if (productData != null) {
            return updateWishlistProduct()
        }
        productThemeData?.also {
            return updateWishlistTheme(it)
        } ?: return false
    }

    /**
     * Resets liked, then checks SKUs in order and stops at the first one on the wishlist, so liked
     * is true if any SKU is listed. If wasLiked was false and the second of three SKUs is listed,
     * the result is true.
     */
    private fun updateWishlistProduct(): Boolean {
        val wasLiked = liked
        liked = false

        // A null or empty SKU list becomes null here, so liked stays false.
        skus?.takeIf {
            it.isNotEmpty()

        }.also {skus ->
            skus?.let {
                for (sku in it) {
                    // also returns the id itself, so the break needs a non-null id whose wishlist
                    // check came back true.
                    if (sku.skuUniqueId?.also {
                            liked = WishlistManager.isOnWishlist(it)
                        } != null && liked) {
                        break
                    }
                }
            }
        }

        return liked != wasLiked
    }

    /**
     * Same rule as the product path, over the quick-shopping sizes' catEntryIds, returning as soon
     * as one is on the wishlist.
     */
    private fun updateWishlistTheme(data: ThemeProductTileData) : Boolean {
        val wasLiked = liked
        liked = false

        data.quickShopping?.productSizes?.let { productSizes ->
            productSizes.forEach { productSizeData ->
                productSizeData.properties?.catEntryId?.also { catEntryId ->
                    liked = WishlistManager.isOnWishlist(catEntryId)
                    if (liked) {
                        return liked != wasLiked
                    }
                }
            }
        }
        return liked != wasLiked
    }

    /**
     * Delegates to super.clone() and rethrows CloneNotSupportedException wrapped in a
     * RuntimeException.
     */
    public override fun clone(): ProductVM {
        return try {
            super.clone() as ProductVM

        } catch (e: CloneNotSupportedException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Combines seven fields as 31 * acc + hash; null fields count as 0, e.g. hashes [2, 3] would
     * give 31 * 2 + 3 = 65.
     */
    override fun hashCode() = listOf(
        skuUniqueId.hashCode(),
        liked.hashCode(),
        attributeValues.hashCode(),
        titleLong.hashCode(),
        title.hashCode(),
        id.hashCode(),
        labels.hashCode()
    ).fold(0, { acc, i -> 31 * acc + i })

    companion object {
        const val MATERIAL_IDENTIFIER = "composition"
    }
}
