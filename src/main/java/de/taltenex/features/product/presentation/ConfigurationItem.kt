/*
 * Wraps a product configuration as one entry of the product detail list.
 */
package de.taltenex.features.product.presentation

import de.taltenex.features.product.domain.model.ProductConfiguration

data class ConfigurationItem(val config: ProductConfiguration) : ProductDetailItem
