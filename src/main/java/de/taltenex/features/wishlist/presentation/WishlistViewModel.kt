/*
 * Drives the wishlist screen by running repository flows for loading, adding, removing and
 * updating items, and sending every emission through updateWishlistState. That method writes a
 * private state, and the public wishlistState combines it with the recommendation state and a
 * delayed loader flag. A successful load also fetches recommendations for the listed option ids.
 * Actions that ask for it reload the reminder and pass it to the reminder service. Errors post a
 * snackbar string id that is cleared again after 500 ms, and a Braze page view from a load waits
 * until firePendingBrazePageView is called.
 */
package de.taltenex.features.wishlist.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.R
import de.taltenex.common.ErrorCode
import de.taltenex.common.Resource
import de.taltenex.features.core.common.delayedLoading
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.recommendation.domain.repository.RecommendationRepository
import de.taltenex.features.recommendation.presentation.RecommendationViewModel
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.features.tracking.domain.model.RecommendationTracking
import de.taltenex.features.wishlist.data.local.service.WishlistReminderService
import de.taltenex.features.wishlist.domain.model.AddToWishlistData
import de.taltenex.features.wishlist.domain.model.Wishlist
import de.taltenex.features.wishlist.domain.model.WishlistProductUpdate
import de.taltenex.features.wishlist.domain.model.WishlistReminder
import de.taltenex.features.wishlist.domain.repository.WishlistReminderRepository
import de.taltenex.features.wishlist.domain.repository.WishlistRepository
import de.taltenex.model.singletons.WishlistManager
import de.taltenex.model.tracking.BrazeTrackingManager
import de.taltenex.model.tracking.RecoPdsTracking
import de.taltenex.model.tracking.TrackingManager
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WishlistViewModel @Inject constructor(
    private val wishlistRepository: WishlistRepository,
    private val wishlistReminderRepository: WishlistReminderRepository,
    private val wishlistReminderService: WishlistReminderService,
    private val recommendationRepository: RecommendationRepository,
    internal val trackingManager: TrackingManager,
    internal val brazeTrackingManager: BrazeTrackingManager,
) : ViewModel() {

    /**
     * Only loadWishlist tracks and cancels its job; add, remove and update flows are launched
     * untracked and may run side by side.
     */
    private var loadWishlistJob: Job? = null
    /**
     * Last list used for recommendations. It starts null, so the first refresh always runs, even
     * with an empty list.
     */
    var productPartNumbers: List<String>? = null

    /**
     * Holds a string resource id for the snackbar, or null when nothing should show.
     */
    private val _snackBarErrorMessageState = MutableStateFlow<Int?>(null)
    val snackBarErrorMessageState = _snackBarErrorMessageState.asStateFlow()

    private val _wishlistState = MutableStateFlow(WishlistState())
    private val _recommendationState = MutableStateFlow(RecommendationViewModel.RecommendationState())
    /**
     * The screen's isLoading comes from this derived flow, not directly from the raw state field.
     */
    private val showLoader = _wishlistState.map { it.isLoading }.delayedLoading(350.milliseconds)

    /**
     * Fields are copied one by one, and pendingBrazePageView is not passed, so the public state
     * carries WishlistState's default for it. WhileSubscribed(5_000) keeps the upstream alive for
     * five seconds after the last collector leaves.
     */
    val wishlistState = combine(_wishlistState, _recommendationState, showLoader) { state, recommendationState, isLoading ->
        WishlistState(
            wishlist = state.wishlist,
            itemCount = state.itemCount,
            recommendationState = recommendationState,
            isLoading = isLoading,
            errorCode = state.errorCode,
            wishlistAction = state.wishlistAction,
            infoTeaser = state.infoTeaser,
            trackingData = state.trackingData
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = WishlistState()
    )

    private val _wishlistReminderState = MutableStateFlow(WishlistReminder(null))
    val wishlistReminderState = _wishlistReminderState.asStateFlow()

    fun addToWishlist(
        addToWishlistDataCollection: List<AddToWishlistData>,
        withProducts: Boolean = true,
        onSuccess: () -> Unit = {},
        onError: () -> Unit = {},
    ) {
        // The isFuture check calls first() on each emission, so the list must not be empty.
        wishlistRepository.add2Wishlist(addToWishlistDataCollection, withProducts).onEach { resource ->
            val isFuture = addToWishlistDataCollection.first().availability == ProductAvailability.FUTURE
            // Tracking and Braze click events are sent before onSuccess runs, and both happen
            // before the state update.
            if (resource is Resource.Success) {
                resource.data?.trackingData?.let {
                    trackingManager.sendAddToWishlistEvent(it)
                }
                resource.data?.brazeEvents?.takeIf { it.isNotEmpty() }?.let { events ->
                    brazeTrackingManager.trackClickEvent(events)
                }
                onSuccess()
            }
            // onError runs before updateWishlistState, so the caller hears of the error before the
            // snackbar id is posted.
            if (resource is Resource.Error) onError()
            // updateTrackingdata is false, so adding keeps the screen's existing trackingData.
            updateWishlistState(resource, WishlistAction.Add(isFuture), updateTrackingdata = false, withProducts = withProducts)
        }.launchIn(viewModelScope)
    }

    /**
     * Consumes the pending event once. Further calls do nothing until another successful load
     * stores new events.
     */
    fun firePendingBrazePageView() {
        val event = _wishlistState.value.pendingBrazePageView ?: return
        brazeTrackingManager.trackPageView(event)
        _wishlistState.update { it.copy(pendingBrazePageView = null) }
    }

    fun loadWishlist(withProducts: Boolean = true) {
        // Cancelling the previous collection stops a slower, older load from overwriting the state
        // of a newer one.
        loadWishlistJob?.cancel()
        // Tracking data is replaced only when products were requested.
        loadWishlistJob = wishlistRepository.getWishlist(withProducts).onEach { resource ->
            updateWishlistState(resource, WishlistAction.Load, updateTrackingdata = withProducts, withProducts = withProducts)
        }.launchIn(viewModelScope)
    }

    /**
     * Sets the raw flag only; the visible loader still goes through showLoader.
     */
    fun loading() {
        _wishlistState.update { current ->
            current.copy(
                isLoading = true,
                errorCode = null
            )
        }
    }

    fun refreshRecommendation(currentProductPartNumbers: List<String>) {
        // List equality is by content and order: [a, b] followed by [a, b] is skipped, but [b, a]
        // fetches again.
        if (currentProductPartNumbers == productPartNumbers) return
        productPartNumbers = currentProductPartNumbers

        val recoPdsTracking = RecoPdsTracking.Wishlist
        val recommendationTracking = RecommendationTracking(
            recoPdsTracking.ecms1,
            recoPdsTracking.widgetId,
            recoPdsTracking.categoryPath,
        )
        viewModelScope.launch {
            recommendationRepository.get(
                recommendationTracking.widgetId,
                trackingManager.userDataSegments,
                productPartNumbers ?: listOf(),
                recommendationTracking,
            ).collectLatest { resource ->
                if (resource is Resource.Success) resource.data?.let {
                    // Positional arguments follow RecommendationState's constructor order. The
                    // first two flags are cleared, the third is true only when products is
                    // non-empty, then title and products.
                    _recommendationState.update { state ->
                        state.copy(false, false, it.products.isNotEmpty(), it.title, it.products)
                    }
                }
                // An error clears the three flags but keeps any title and products from an earlier
                // success.
                if (resource is Resource.Error) {
                    _recommendationState.update { state ->
                        state.copy(false, false, false)
                    }
                }
            }
        }
    }

    /**
     * shouldTriggerReminder travels inside the Remove action, so the reminder is reloaded only
     * when the caller asks for it.
     */
    fun removeFromWishlist(variantIds: List<String>, withProducts: Boolean = true, shouldTriggerReminder: Boolean = false, onSuccess: () -> Unit = {}, onError: () -> Unit = {}) {
        wishlistRepository.deleteFromWishlist(variantIds, withProducts).onEach { resource ->
            if (resource is Resource.Success) {
                resource.data?.trackingData?.let {
                    trackingManager.sendRemoveFromWishlistEvent(it)
                }
                resource.data?.brazeEvents?.takeIf { it.isNotEmpty() }?.let { events ->
                    brazeTrackingManager.trackClickEvent(events)
                }
                onSuccess()
            }
            if (resource is Resource.Error) onError()
            updateWishlistState(resource, WishlistAction.Remove(shouldTriggerReminder), updateTrackingdata = false, withProducts = withProducts)
        }.launchIn(viewModelScope)
    }

    fun updateAtWishlist(wishlistProductUpdate: WishlistProductUpdate, withProducts: Boolean = true) {
        // Updates report through sendAddToWishlistEvent and take no success or error callbacks.
        wishlistRepository.updateAtWishlist(wishlistProductUpdate, withProducts).onEach { resource ->
            if (resource is Resource.Success) {
                resource.data?.trackingData?.let {
                    trackingManager.sendAddToWishlistEvent(it)
                }
                resource.data?.brazeEvents?.takeIf { it.isNotEmpty() }?.let { events ->
                    brazeTrackingManager.trackClickEvent(events)
                }
            }

            updateWishlistState(resource, WishlistAction.Update, updateTrackingdata = false, withProducts = withProducts)
        }.launchIn(viewModelScope)
    }

    private fun setErrorMessageResourceId(wishlistAction: WishlistAction, errorCode: ErrorCode) {
        // Only Add actions get the add messages; Remove, Update and Load all fall into the remove
        // messages. For example, a Load with NO_CONNECTION shows wishlist_error_remove_offline.
        val resourceId = if (wishlistAction is WishlistAction.Add) {
            if (errorCode != ErrorCode.NO_CONNECTION) {
                R.string.wishlist_error_add
            } else {
                R.string.wishlist_error_add_offline
            }
        } else {
            if (errorCode != ErrorCode.NO_CONNECTION) {
                R.string.wishlist_error_remove
            } else {
                R.string.wishlist_error_remove_offline
            }
        }
        _snackBarErrorMessageState.update { resourceId }

        // Reset the state to null after a short delay
        viewModelScope.launch {
            // A StateFlow drops a value equal to its current one, so resetting to null lets the
            // same error id be shown again later.
            delay(500.milliseconds)
            _snackBarErrorMessageState.update { null }
        }
    }

    private fun updateWishlistReminder(wishlistAction: WishlistAction) {
        // The reminder, which may be null, is passed to the service only on success; errors are
        // ignored.
        if (wishlistAction.shouldTriggerReminder) {
            wishlistReminderRepository.loadWishlistReminder().onEach { resource ->
                if (resource is Resource.Success) {
                    val reminder = resource.data?.reminder
                    wishlistReminderService.refreshReminder(reminder)
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Three cases: Error, Success, and any other resource, which is treated as loading.
     */
    private fun updateWishlistState(resource: Resource<DataWrapper<Wishlist, InfoTeaser?>>, wishlistAction: WishlistAction, updateTrackingdata: Boolean = true, withProducts: Boolean = true) {
        if (resource is Resource.Error) {
            // On error the previous wishlist and item count stay visible.
            _wishlistState.update { current ->
                current.copy(
                    isLoading = false,
                    errorCode = resource.errorCode,
                    wishlistAction = wishlistAction,
                )
            }
            setErrorMessageResourceId(wishlistAction, resource.errorCode)
        } else if (resource is Resource.Success) {
            val newWishlist = resource.data?.data
            val infoTeaser = resource.data?.uiData
            // Falls back to an empty map so trackingData is never null on success.
            val trackingData = resource.data?.trackingData ?: HashMap()
            // Only loads store Braze events as a pending page view; the other actions already sent
            // theirs as click events.
            val brazeEvents = if (wishlistAction is WishlistAction.Load) {
                resource.data?.brazeEvents?.takeIf { it.isNotEmpty() }
            } else null
            // The wishlist is replaced only when products were fetched, but itemCount always
            // follows the response and drops to 0 when the wishlist is null. A missing event keeps
            // the earlier pending one.
            _wishlistState.update { current ->
                current.copy(
                    wishlist = if (withProducts) newWishlist else current.wishlist,
                    itemCount = newWishlist?.itemCount ?: 0,
                    isLoading = false,
                    errorCode = null,
                    wishlistAction = wishlistAction,
                    infoTeaser = infoTeaser,
                    trackingData = if (updateTrackingdata) trackingData else current.trackingData,
                    pendingBrazePageView = brazeEvents ?: current.pendingBrazePageView,
                )
            }

            // updating global wishlist singleton also for case of removal.
            newWishlist?.sections?.flatMap { it.items }?.let { items ->
                WishlistManager.onReceiveWishlistData(items)
            }

            // Runs after the state update, and only does work for actions that ask for a reminder.
            updateWishlistReminder(wishlistAction)

            // only load recommendation if Load request was successful
            if (wishlistAction is WishlistAction.Load) {
                // Collects option ids across all sections in order, or an empty list when there is
                // no wishlist. The result goes through refreshRecommendation's duplicate check.
                val partnumbers = newWishlist?.sections?.flatMap { section ->
                    section.items.map { item -> item.optionId }
                } ?: listOf()
                refreshRecommendation(partnumbers)
            }
        } else {
            // Marks the state as loading and clears any error for this action.
            _wishlistState.update { current ->
                current.copy(
                    isLoading = true,
                    errorCode = null,
                    wishlistAction = wishlistAction,
                )
            }
        }
    }
}
