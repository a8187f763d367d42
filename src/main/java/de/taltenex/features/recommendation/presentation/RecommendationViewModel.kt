/*
 * Holds two separate recommendation screen states, one for a widget on a given page and one
 * general state per widget. Each request first checks the cache in RecommendationManager and, on a
 * miss, collects the repository flow in viewModelScope, so collection stops when the ViewModel is
 * cleared. Both paths handle results the same way: Resource.Error sets hasError, Resource.Success
 * with data fills title and products and writes them to the cache, and Success without data gives
 * an empty state that is not an error. Any emission that is neither Error nor Success leaves the
 * state unchanged.
 */
package de.taltenex.features.recommendation.presentation

import android.any.TAG
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.recommendation.domain.model.Recommendation
import de.taltenex.features.recommendation.domain.repository.RecommendationRepository
import de.taltenex.features.tracking.domain.model.RecommendationTracking
import de.taltenex.model.recommendation.RecommendationManager
import de.taltenex.model.tracking.RecoPdsTracking
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Hilt injects the repository through the constructor, and the ViewModel's scope owns every flow
 * collection started here.
 */
@HiltViewModel
class RecommendationViewModel @Inject constructor(
    val recommendationRepository: RecommendationRepository
) : ViewModel() {

    /**
     * Backing flow for the page-scoped widget, written by plain value assignment, so each write
     * replaces the previous snapshot.
     */
    private val _specificRecommendationState = MutableStateFlow(RecommendationState())
    val specificRecommendationState: StateFlow<RecommendationState> = _specificRecommendationState.asStateFlow()

    /**
     * Backing flow for the general widget, written through update, which applies each copy against
     * the latest value.
     */
    private val _generalRecommendationState = MutableStateFlow(RecommendationState())
    val generalRecommendationState: StateFlow<RecommendationState> = _generalRecommendationState.asStateFlow()

    fun getRecommendationForWidgetAndPageId(
        widgetId: Int,
        pageId: String,
        userSegments: String,
        recommendationTracking: RecommendationTracking
    ) {
        // The cache key is the widget id as a string plus the pageId, so widget 7 on page "home"
        // matches only an entry stored under "7" and "home".
        val recommendation =
            RecommendationManager.findOrNullRecommendationById(
                id = widgetId.toString(),
                pageId = pageId
            )

        // On a hit, the state is answered at once, and userSegments and recommendationTracking go
        // unused.
        if (recommendation != null) {
            // A cache hit reports hasData only when cached products exist, as a fresh fetch does.
            _specificRecommendationState.value = _specificRecommendationState.value.copy(
                isLoading = false,
                hasError = false,
                hasData = recommendation.products.isNotEmpty(),
                title = recommendation.title,
                products = recommendation.products
            )
        } else {
            // Only a cache miss reaches the network.
            loadFreshRecommendation(
                widgetId = widgetId,
                pageId = pageId,
                userSegments = userSegments,
                recommendationTracking = recommendationTracking
            )
        }
    }

    /**
     * Always sends an empty optionIds list. Each call starts a further collection in
     * viewModelScope, and every such collection writes the same specific state.
     */
    private fun loadFreshRecommendation(
        widgetId: Int,
        pageId: String,
        userSegments: String,
        recommendationTracking: RecommendationTracking
    ) {
        recommendationRepository.get(
            widgetId = widgetId,
            userSegments = userSegments,
            optionIds = listOf(),
            recommendationTracking = recommendationTracking
        ).onEach { response ->
            Timber.tag(TAG).d("RecommendationRepository Response: $response")

            // copy changes only the flags, so title and products from an earlier success stay in
            // the state next to hasError true.
            if (response is Resource.Error) {
                _specificRecommendationState.value = _specificRecommendationState.value.copy(
                    isLoading = false,
                    hasError = true,
                    hasData = false
                )
            }
            // Each check stands on its own, so one emission runs at most one branch, because it
            // cannot be both types.
            if (response is Resource.Success) {
                response.data?.let { recommendationResponse ->
                    _specificRecommendationState.value = _specificRecommendationState.value.copy(
                        isLoading = false,
                        hasError = false,
                        hasData = recommendationResponse.products.isNotEmpty(),
                        title = recommendationResponse.title,
                        products = recommendationResponse.products
                    )

                    // The result is cached under the same id and pageId used for the lookup, even
                    // when products is empty, so the next call for that pair is served from the
                    // cache.
                    RecommendationManager.addRecommendation(
                        id = widgetId.toString(),
                        pageId = pageId,
                        title = recommendationResponse.title,
                        products = recommendationResponse.products
                    )
                } ?: run {
                    // A Success without data counts as an empty result, not an error, and nothing
                    // is cached.
                    _specificRecommendationState.value = _specificRecommendationState.value.copy(
                        isLoading = false,
                        hasError = false,
                        hasData = false
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * optionIds defaults to empty. The cache lookup below uses only widgetId, so on a hit neither
     * optionIds nor userSegments changes the result.
     */
    fun getGeneralRecommendation(
        recoPdsTracking: RecoPdsTracking,
        optionIds: List<String> = emptyList(),
        userSegments: String
    ) {
        // Copies ecms1, widgetId and categoryPath from recoPdsTracking into the tracking model the
        // repository expects.
        val recommendationTracking = RecommendationTracking(
            ecms1 = recoPdsTracking.ecms1,
            widgetId = recoPdsTracking.widgetId,
            categoryPath = recoPdsTracking.categoryPath
        )

        // This cache is keyed by widgetId alone, unlike the id and pageId pair above.
        val recommendation = RecommendationManager.loadGeneralRecommendation(
            widgetId = recoPdsTracking.widgetId,
        )

        if (recommendation != null) {
            _generalRecommendationState.update {
                it.copy(
                    isLoading = false,
                    hasError = false,
                    hasData = recommendation.products.isNotEmpty(),
                    products = recommendation.products,
                    title = recommendation.title
                )
            }
        } else {
            recommendationRepository.get(
                widgetId = recoPdsTracking.widgetId,
                userSegments = userSegments,
                optionIds = optionIds,
                recommendationTracking = recommendationTracking
            ).onEach { response ->
                if (response is Resource.Error) {
                    // As in the specific path, an error keeps any title and products already
                    // shown.
                    _generalRecommendationState.update {
                        it.copy(
                            isLoading = false,
                            hasError = true,
                            hasData = false
                        )
                    }
                }

                if (response is Resource.Success) {
                    response.data?.let { recommendationResponse ->
                        _generalRecommendationState.update {
                            it.copy(
                                isLoading = false,
                                hasError = false,
                                hasData = recommendationResponse.products.isNotEmpty(),
                                title = recommendationResponse.title,
                                products = recommendationResponse.products
                            )
                        }

                        // Stores a new Recommendation under the widgetId, so a later
                        // getGeneralRecommendation for that widget skips the repository.
                        RecommendationManager.cacheRecommendation(
                            recoPdsTracking.widgetId,
                            recommendation = Recommendation(
                                title = recommendationResponse.title,
                                products = recommendationResponse.products
                            )
                        )
                    } ?: run {
                        // Missing data gives hasData false without an error, and nothing is
                        // cached.
                        _generalRecommendationState.update {
                            it.copy(
                                isLoading = false,
                                hasError = false,
                                hasData = false
                            )
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The default state reports isLoading true with no products. Only results set it false, so a
     * screen shows loading until the first cache hit or response.
     */
    data class RecommendationState(
        val isLoading: Boolean = true,
        val hasError: Boolean = false,
        val hasData: Boolean = false,
        val title: String? = null,
        val products: List<Product> = listOf()
    )
}
