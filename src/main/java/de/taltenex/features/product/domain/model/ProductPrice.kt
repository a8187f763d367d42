package de.taltenex.features.product.domain.model

/** Display-ready price strings. */
data class ProductPrice(
    val currentDisplay: String,
    val strikeDisplay: String?,
    val perUnitDisplay: String?,
    val perUnitA11y: String?,
)
