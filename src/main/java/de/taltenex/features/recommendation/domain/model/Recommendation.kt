/*
 * Pairs a title with its products; both are mutable, products default empty.
 */
package de.taltenex.features.recommendation.domain.model

import de.taltenex.features.product.domain.model.Product

data class Recommendation(var title: String, var products: List<Product> = emptyList())
