/*
 * Immutable list state whose products list is empty unless one is given.
 */
package de.taltenex.features.search.presentation

import de.taltenex.features.product.domain.model.Product

data class ProductListState(
    val products: List<Product> = emptyList()
)
