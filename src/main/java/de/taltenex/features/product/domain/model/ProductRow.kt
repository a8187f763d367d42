/*
 * Pairs two optional products with loader and error flags, all defaulting to null or false.
 */
package de.taltenex.features.product.domain.model

data class ProductRow(
    val left: Product? = null,
    val right: Product? = null,
    val isLoader: Boolean = false,
    val isError: Boolean = false,
)
