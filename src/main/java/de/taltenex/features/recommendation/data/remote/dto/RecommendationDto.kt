/*
 * Remote recommendation block; products default to empty when not supplied.
 */
package de.taltenex.features.recommendation.data.remote.dto

import de.taltenex.features.product.data.remote.dto.ProductDto

data class RecommendationDto(
    var title: String,
    var products: List<ProductDto> = emptyList()
)
