/*
 * Carries preformatted price texts; only the current display price is non-null.
 */
package de.taltenex.features.product.data.remote.dto

data class ProductPriceDto(
    val currentDisplay: String,
    val strikeDisplay: String?,
    val perUnitDisplay: String?,
    val perUnitA11y: String?,
)
