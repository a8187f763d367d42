/*
 * Common type for product detail entries; implementations share this package and module.
 */
package de.taltenex.features.product.presentation

internal sealed interface ProductDetailItem
