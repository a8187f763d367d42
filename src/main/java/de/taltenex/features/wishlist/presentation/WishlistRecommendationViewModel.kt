/*
 * Loads wishlist recommendations for a list of product part numbers and publishes them as
 * WishlistRecommendationState through a MutableStateFlow. refreshRecommendation remembers the last
 * list and skips the load when the list is unchanged. Otherwise it builds a wishlist
 * RecommendationTracking, launches a coroutine in viewModelScope and collects the repository flow.
 * Each successful emission with data replaces the collection VM in the state, while loading and
 * error emissions leave the state untouched.
 */
package de.taltenex.features.wishlist.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.taltenex.common.Resource
import de.taltenex.features.recommendation.domain.repository.RecommendationRepository
import de.taltenex.features.tracking.domain.model.RecommendationTracking
import de.taltenex.model.tracking.RecoPdsTracking
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.view.viewmodels.RecommendationCollectionVM

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WishlistRecommendationViewModel @Inject constructor (
    private val recommendationRepository: RecommendationRepository,
    private val trackingManager: TrackingManager
) : ViewModel() {

    var recommendationCollection: MutableStateFlow<WishlistRecommendationState> = MutableStateFlow(WishlistRecommendationState())
    var productPartNumbers: List<String>? = null
    private var recommendationJob: Job? = null

    fun refreshRecommendation(currentProductPartNumbers: List<String>) {
        // List equality compares elements in order, so the same part numbers in the same order
        // skip a reload, while a reordered list triggers one.
        if(currentProductPartNumbers == productPartNumbers) return
        productPartNumbers = currentProductPartNumbers

        val tracking = RecommendationTracking(
            RecoPdsTracking.Wishlist.ecms1,
            RecoPdsTracking.Wishlist.widgetId,
            RecoPdsTracking.Wishlist.categoryPath)

        recommendationJob?.cancel()
        recommendationJob = viewModelScope.launch {
            // User data segments are read once per launch. Earlier launches are cancelled
            // above, and collectLatest only drops older emissions within this one flow.
            recommendationRepository.get(
                widgetId = tracking.widgetId,
                userDataSegments = trackingManager.getUserDataSegments(),
                productPartNumbers = productPartNumbers ?: emptyList(),
                tracking = tracking
            ).collectLatest { resource ->
                when(resource) {
                    is Resource.Success -> {
                        // A success with null data is ignored, so the previous collection stays in
                        // place.
                        resource.data?.let { newRecommendation ->
                            recommendationCollection.update { wishlistRecoState ->
                                val recommendationCollectionVM = RecommendationCollectionVM(newRecommendation.title)
                                // A new VM is built and filled for each emission before it is
                                // stored, so the state never holds an unfilled one.
                                recommendationCollectionVM.setRecommendation(newRecommendation)
                                wishlistRecoState.copy(
                                    recommendationCollectionVM = recommendationCollectionVM
                                )
                            }
                        }
                    }
                    is Resource.Loading -> {}
                    is Resource.Error -> { productPartNumbers = null }
                }
            }
        }
    }
}
