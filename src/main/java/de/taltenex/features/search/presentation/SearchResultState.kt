/*
 * Carries the immutable screen state for search results, including nested recommendation state.
 */
package de.taltenex.features.search.presentation

import de.taltenex.features.recommendation.presentation.RecommendationViewModel
import de.taltenex.features.search.domain.model.SearchResult
import de.taltenex.features.themeworld.domain.model.InfoTeaser

/**
 * Defaults describe the first render: loading, no error and lazy loading available, so a footer
 * loader row appears before results arrive.
 */
data class SearchResultState(
    val isLoading : Boolean = true,
    val hasError: Boolean = false,
    val errorMessage : String? = null,
    val searchTerm: String? = null,
    val result: SearchResult? = null,
    val globalInfoTeaser: InfoTeaser? = null,
    val trackingData: HashMap<String, Any>? = null,
    val lazyLoadingAvailable: Boolean = true,
    val recommendationState: RecommendationViewModel.RecommendationState = RecommendationViewModel.RecommendationState()
)
