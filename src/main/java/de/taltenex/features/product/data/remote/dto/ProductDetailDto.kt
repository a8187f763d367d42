/*
 * Holds a product's detail data as immutable data classes: one top-level record plus nested types
 * for care labels, HTML-with-image info blocks and shipping modes, with no behavior or shared
 * state.
 */
package de.taltenex.features.product.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ColorDto
import de.taltenex.features.common.data.remote.dto.ImageDto

/**
 * Lists default to empty, and article, SAP and part numbers and both brands default to null, so a
 * constructor call may omit them; every other field, including nullable hintText, must be passed.
 */
data class ProductDetailDto(
    val longName: String,
    val backgroundWaveColor: ColorDto,
    val startDate: String,
    val careLabels: List<CareLabelDto>,
    val details: ProductInfosDto,
    val material: ProductInfosDto,
    val shipModes: List<ShipModeDto>,
    val id: String,
    val articleNumber: String? = null,
    val defaultCategoryId: String,
    val sapNumber: String? = null,
    val partNumber: String? = null,
    val name: String,
    val mainBrand: ProductBrandDto? = null,
    val subBrand: ProductBrandDto? = null,
    val purchasable: Boolean,
    val availability: String,
    val color: ProductColorDto,
    val otherColors: List<ProductColorDto> = listOf(),
    val images: List<ImageDto> = listOf(),
    val skus: List<ProductSkuDto> = listOf(),
    val labels: List<ProductLabelDto> = listOf(),
    val certificates: List<ProductCertificateDto> = listOf(),
    val price: ProductPriceDto,
    val productPriceAnnotation: String,
    val sustainable: Boolean,
    val hintText: String?,
    val isNewAvailable: Boolean
) {
    data class CareLabelDto(
        val label: String,
        val image: ImageDto
    )

    /**
     * Shared by both details and material.
     */
    data class ProductInfosDto(
        val htmlText: String,
        val image: ImageDto
    )

    /**
     * Both label and priceInfo are plain strings.
     */
    data class ShipModeDto(
        val label: String,
        val priceInfo: String
    )
}
