/*
 * Keeps recommendation data in memory for the whole process in two separate stores. One store maps
 * an integer widget id to a Recommendation. The other is a list of CachedRecommendation entries
 * keyed by id and page id. The list is never mutated in place; every change assigns a new list.
 */
package de.taltenex.model.recommendation

import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.recommendation.domain.model.Recommendation
import de.taltenex.model.tracking.RecoPdsTracking

object RecommendationManager {

    data class CachedRecommendation(
        val id: String,
        val pageId: String,
        val title: String? = null,
        val products: List<Product> = listOf()
    )

    /**
     * Each widget id holds at most one Recommendation; caching again under the same id replaces
     * the earlier one.
     */
    private val cachedRecommendation = mutableMapOf<Int, Recommendation>()
    private var loadedRecommendations = listOf<CachedRecommendation>()

    fun addRecommendation(id: String, pageId: String, title: String?, products: List<Product>){
        /**
         * Nothing is deduplicated, so adding the same id and pageId twice keeps both entries.
         * Lookups then return the earlier one.
         */
        loadedRecommendations = loadedRecommendations + listOf(CachedRecommendation(id, pageId, title, products))
    }

    fun cacheRecommendation(widgetId: Int, recommendation: Recommendation) {
        cachedRecommendation[widgetId] = recommendation
    }

    fun clearGeneralRecommendation() {
        // Removes only the entry cached under RecoPdsTracking.Cart.widgetId and leaves the list of
        // loaded recommendations untouched.
        cachedRecommendation.remove(RecoPdsTracking.Cart.widgetId)
    }

    fun findOrNullRecommendationById(id: String, pageId: String): CachedRecommendation? {
        // Both id and pageId must match. The first such entry in insertion order is returned, or
        // null if there is none.
        return loadedRecommendations.find { it.id == id && it.pageId == pageId }
    }

    fun loadGeneralRecommendation(widgetId: Int): Recommendation? {
        return cachedRecommendation[widgetId]
    }

    fun resetRecommendationByPageId(pageId: String) {
        loadedRecommendations = loadedRecommendations.filter { it.pageId != pageId }
    }

    fun resetRecommendations() {
        loadedRecommendations = emptyList()
    }
}
