/*
 * Forwards server-to-server tracking events to the repository, each in its own coroutine on
 * viewModelScope using ioDispatcher. Page views are debounced per page type and, like category,
 * product-detail, order-confirmation, search-results and themeworld events, are discarded while
 * the deeplink resolution gate reports blocked. Interaction, teaser-click and web-view page-view
 * events skip both the gate and the debounce. A collector started at construction watches the
 * gate's blocked flow and, on each unblocked emission, sends the pending page view the gate hands
 * back, if any.
 */
package de.taltenex.tracking.s2s

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.tracking.s2s.model.S2sInteractionData
import de.taltenex.tracking.s2s.model.S2sInteractionType
import de.taltenex.tracking.s2s.model.S2sPageType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class S2sTrackingViewModel @Inject constructor(
    private val repository: S2sTrackingRepository,
    private val deeplinkResolutionGate: DeeplinkResolutionGate,
) : ViewModel() {

    companion object {
        private const val TAG = "S2sTrackingVM"

        /** Minimum time between two page-view events for the same page type. */
        private const val PAGE_VIEW_DEBOUNCE_MS = 1_000L
    }

    /** Dispatcher for S2S IO operations. Replaceable in tests. */
    @VisibleForTesting
    internal var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Timestamp of the last accepted page-view per page type (for debounce). */
    private val lastPageViewTimestamps = mutableMapOf<S2sPageType, Long>()

    /**
     * Replays a discarded page-view once the gate unblocks.
     */
    init {
        // Every false emission calls takePendingReplay, so repeated unblocked emissions send
        // nothing once the gate returns null.
        viewModelScope.launch {
            deeplinkResolutionGate.isBlockedFlow.collect { blocked ->
                if (blocked) return@collect
                val pending = deeplinkResolutionGate.takePendingReplay() ?: return@collect
                Timber.tag(TAG).d(
                    "REPLAY discarded page-view after unblock: pageType=%s pageId=%s",
                    pending.pageType.value,
                    pending.pageId,
                )
                // Launched separately so the collector keeps receiving gate emissions while the
                // send runs.
                viewModelScope.launch(ioDispatcher) {
                    repository.trackPageView(pending.pageType, pending.pageId)
                }
            }
        }
    }

    /**
     * Drops the event when the gate is blocked, otherwise dispatches [send] on [ioDispatcher].
     * Returns true when the event was dispatched, false on discard.
     */
    private fun gated(logLabel: String, send: suspend () -> Unit): Boolean {
        // The number passed to the log is whatever the gate returns from onEventDiscarded. A true
        // result only means the send was launched, not that it finished.
        if (deeplinkResolutionGate.isBlocked()) {
            Timber.tag(TAG).d(
                "DISCARDED #%d (deeplink tracking blocked) %s",
                deeplinkResolutionGate.onEventDiscarded(),
                logLabel,
            )
            return false
        }
        viewModelScope.launch(ioDispatcher) { send() }
        return true
    }

    fun trackPageView(pageType: S2sPageType, pageId: String? = null) {
        val now = System.currentTimeMillis()
        val lastSeen = lastPageViewTimestamps[pageType] ?: 0L
        // A page type with no entry uses 0, so its first view passes. Example: accepted at 10_000
        // ms, a call at 10_800 gives 800 < 1000 and is skipped; a call at 11_000 gives 1000 and
        // passes.
        if (now - lastSeen < PAGE_VIEW_DEBOUNCE_MS) {
            Timber.tag(TAG).d("trackPageView SKIPPED (debounce) pageType=${pageType.value}")
            return
        }
        // Checked after the debounce, and the timestamp is not recorded on discard, so a discarded
        // view never debounces a later one.
        if (deeplinkResolutionGate.isBlocked()) {
            Timber.tag(TAG).d(
                "DISCARDED #%d (deeplink tracking blocked) page-view %s",
                deeplinkResolutionGate.onPageViewDiscarded(pageType, pageId),
                pageType.value,
            )
            return
        }
        // Stored before launching, so repeats within 1 s are skipped even if this send later
        // fails.
        lastPageViewTimestamps[pageType] = now
        viewModelScope.launch(ioDispatcher) {
            repository.trackPageView(pageType, pageId)
        }
    }

    fun trackInteraction(type: S2sInteractionType, data: S2sInteractionData = S2sInteractionData()) {
        // Not gated, so interactions are sent even while deeplink tracking is blocked.
        viewModelScope.launch(ioDispatcher) {
            repository.trackInteraction(type, data)
        }
    }

    fun trackCategory(categoryId: String) {
        gated("category $categoryId") { repository.trackCategory(categoryId) }
    }

    fun trackProductDetail(
        productId: String,
        productPosition: String? = null,
        searchTerm: String? = null,
        categoryId: String? = null,
    ) {
        gated("product-detail $productId") {
            repository.trackProductDetail(productId, productPosition, searchTerm, categoryId)
        }
    }

    fun trackOrderConfirmation(orderId: String) {
        gated("order-confirmation $orderId") { repository.trackOrderConfirmation(orderId) }
    }

    fun trackSearchResults(searchTerm: String, searchResultsNumber: Int? = null) {
        gated("search-results $searchTerm") { repository.trackSearchResults(searchTerm, searchResultsNumber) }
    }

    fun trackThemeworld(categoryId: String) {
        gated("themeworld $categoryId") { repository.trackThemeworld(categoryId) }
    }

    fun trackTeaserClick(
        sourcePageType: String? = null,
        sourcePageId: String? = null,
        targetPageType: String? = null,
        targetPageId: String? = null,
        position: Int? = null,
        teaserId: String? = null,
        teaserType: String? = null,
    ) {
        // Sent regardless of the gate, with all nullable fields passed through unchanged.
        viewModelScope.launch(ioDispatcher) {
            repository.trackTeaserClick(
                sourcePageType,
                sourcePageId,
                targetPageType,
                targetPageId,
                position,
                teaserId,
                teaserType,
            )
        }
    }

    fun trackWebViewPageView(pageType: String, pageName: String) {
        // Neither debounced nor gated, unlike trackPageView.
        viewModelScope.launch(ioDispatcher) {
            repository.trackWebViewPageView(pageType, pageName)
        }
    }
}
