/*
 * Holds a product brand's name and an optional image, as received from the remote data source.
 */
package de.taltenex.features.product.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ImageDto

data class ProductBrandDto(
    val name: String,
    val image: ImageDto?
)
