/*
 * Holds everything known about one product as a single value: identity numbers, price, colors,
 * brands, images, SKUs, labels and descriptive sections. Nested types cover care labels, shipping
 * modes and HTML info blocks.
 */
package de.taltenex.features.product.domain.model

import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.domain.model.Image
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.tracking.domain.model.Trackable

/**
 * Collections default to empty and the optional extras to false or null, so callers pass only the
 * required fields. tracking is the sole var, and because it is a constructor property, assigning
 * it changes equals and hashCode.
 */
data class ProductDetail(
    val id: String,
    val name: String,
    val longName: String,
    val articleNumber: String?,
    val defaultCategoryId: String,
    val sapNumber: String?,
    val partNumber: String?,
    val purchasable: Boolean,
    val productPriceAnnotation: String?,
    val sustainable: Boolean,
    val availability: ProductAvailability?,
    val price: ProductPrice,
    val color: ProductColorContent?,
    val colorTracking: ProductColorTracking,
    val otherColors: List<ProductColorContent>,
    val mainBrand: ProductBrand?,
    val subBrand: ProductBrand?,
    val images: List<Image>,
    val skus: List<ProductSku> = emptyList(),
    val labels: List<ProductLabel> = emptyList(),
    val certificates: List<ProductCertificate> = emptyList(),
    val isOnWishlist: Boolean = false,
    var tracking: Trackable? = null,
    val firstAvailableSku: ProductSku? = null,
    val waveColor: HexColor,
    val startDate: String?,
    val careLabels: List<CareLabel>,
    val details: ProductInfos,
    val material: ProductInfos,
    val shipModes: List<ShipMode>,
    val hintText: String? = null,
    val isNewAvailable: Boolean,
) {
    data class CareLabel(val label: String, val image: Image)

    data class ShipMode(val label: String, val priceInfo: String)

    /**
     * The same type serves both the details and material sections. htmlText holds markup rather
     * than plain text and is paired with one image.
     */
    data class ProductInfos(val htmlText: String, val image: Image)
}
