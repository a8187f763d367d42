/*
 * Holds one product's data as an immutable value that can be listed among theme world items, since
 * it extends ThemeWorldItem. Changes are made by copying the value with new fields.
 */
package de.taltenex.features.product.domain.model

import de.taltenex.features.common.domain.model.Image
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.tracking.domain.model.Trackable

/**
 * Equality and hashing cover every constructor field. The fields with defaults may be left out,
 * but isNewAvailable follows them and has no default, so a caller that skips any of them must pass
 * it by name.
 */
data class Product(
    val id: String,
    val name: String,
    val articleNumber: String?,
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

    val skus: List<ProductSku> = listOf(),
    val labels: List<ProductLabel> = listOf(),
    val certificates: List<ProductCertificate> = listOf(),
    val isOnWishlist: Boolean = false,
    val tracking: Trackable? = null,

    val isRecoProduct: Boolean = false,

    val firstAvailableSku: ProductSku? = null,

    val hintText: String? = null,

    val isNewAvailable: Boolean,
) : ThemeWorldItem()
