/*
 * Marks why a product detail could not be shown: missing or failed.
 */
package de.taltenex.features.product.presentation

enum class ProductDetailError {
    NOT_FOUND,
    LOAD_ERROR
}
