/*
 * Immutable UI state wrapping an optional recommendation collection, which is null until a
 * successful load.
 */
package de.taltenex.features.wishlist.presentation

import de.taltenex.view.viewmodels.RecommendationCollectionVM

data class WishlistRecommendationState(
    val recommendationCollectionVM: RecommendationCollectionVM? = null
)
