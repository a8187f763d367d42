/*
 * Immutable layer state whose defaults mean still loading, with no title or products.
 */
package de.taltenex.view

import de.taltenex.features.product.domain.model.Product

data class Add2CartLayerState(
    val isLoading: Boolean = true,
    val hasData: Boolean = false,
    val title: String = "",
    val products: List<Product> = emptyList(),
)
