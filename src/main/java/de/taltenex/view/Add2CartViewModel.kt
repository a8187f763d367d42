/*
 * Loads a product recommendation for one part number and exposes it as observable layer state. A
 * call to loadRecommendationForPartNumber starts a coroutine in viewModelScope that collects the
 * repository's flow and replaces the layer state on each successful result with data, while
 * observers read that state through the read-only recommendation StateFlow.
 */
package de.taltenex.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.taltenex.common.Resource
import de.taltenex.features.recommendation.domain.repository.RecommendationRepository
import de.taltenex.features.tracking.domain.model.RecommendationTracking
import de.taltenex.model.tracking.RecoPdsTracking
import de.taltenex.model.tracking.TrackingManager

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class Add2CartViewModel @Inject constructor(
    private val recommendationRepository: RecommendationRepository,
    private val trackingManager: TrackingManager
) : ViewModel() {

    /**
     * Backing state that starts from Add2CartLayerState's default values and is written only
     * inside this class.
     */
    private val _recommendation: MutableStateFlow<Add2CartLayerState> =
        MutableStateFlow(Add2CartLayerState())
    val recommendation: StateFlow<Add2CartLayerState> = _recommendation.asStateFlow()

    /**
     * Each call launches a separate collector and does not cancel collectors started by earlier
     * calls, so results from several part numbers can update the same state.
     */
    fun  loadRecommendationForPartNumber(partNumber: String) {
        val addToCartTracking: RecoPdsTracking = RecoPdsTracking.Add2CartLayer

        // All three tracking values come from the fixed Add2CartLayer entry, so every request uses
        // the same widget id whatever part number is passed.
        val recommendationTracking =
            RecommendationTracking(addToCartTracking.ecms1, addToCartTracking.widgetId, addToCartTracking.categoryPath)

        viewModelScope.launch {
            recommendationRepository
                .get(
                    widgetId = recommendationTracking.widgetId,
                    userSegments = trackingManager.userDataSegments,
                    optionIds = listOf(partNumber),
                    recommendationTracking = recommendationTracking
                )
                .collectLatest { resource ->
                    if (resource is Resource.Success) {
                        // Resources that are not Success, or are Success with null data, leave the
                        // current state unchanged.
                        resource.data?.let { recommendation ->
                            _recommendation.update {
                                // copy receives these values by position, so they must follow the
                                // order of Add2CartLayerState's constructor parameters; the second
                                // is true when the recommendation has products.
                                it.copy(
                                    false,
                                    recommendation.products.isNotEmpty(),
                                    recommendation.title,
                                    recommendation.products
                                )
                            }
                        }
                    }
                }
        }
    }
}
