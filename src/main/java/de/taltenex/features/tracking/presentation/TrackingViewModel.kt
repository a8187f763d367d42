/*
 * Fetches tracking payloads from a repository and forwards them to the analytics managers. Store
 * finder and game page-view data are cached in maps keyed by page, and later sends look up JSON
 * strings there. Onboarding, click, product-detail and store-detail events fetch fresh data on
 * every call. JSON strings are turned into maps, optionally merged with extra entries, and passed
 * to TrackingManager, while Braze payloads go to BrazeTrackingManager. sendGameTracking only sends
 * once loadGameTracking has filled its cache.
 */
package de.taltenex.features.tracking.presentation

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.tracking.common.StoreFinderViewTracking
import de.taltenex.features.tracking.common.TrackingItem
import de.taltenex.features.tracking.data.local.DataMapper
import de.taltenex.features.tracking.domain.repository.TrackingRepository
import de.taltenex.model.tracking.BrazeTrackingManager
import de.taltenex.model.tracking.TrackingManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class TrackingViewModel @Inject constructor(
    val trackingRepository: TrackingRepository,
    val trackingManager: TrackingManager,
    val brazeTrackingManager: BrazeTrackingManager
) : ViewModel() {

    /**
     * Maps a page key to its JSON page-view string. Each successful load replaces the whole map,
     * and it stays empty until the first Success.
     */
    internal var storeFinderTrackingViewData: HashMap<String, String> = hashMapOf()
    internal var gameTrackingViewData: HashMap<String, String> = hashMapOf()
    private var lastViewMap: HashMap<String, Any> = hashMapOf()
    /**
     * Only the two sendPageViewData overloads set this, and getPath reads it.
     */
    private var lastPageCategoryPath: String? = null

    fun sendStoreFinderTracking(
        page: StoreFinderViewTracking
    ) {
        when {
            // On a cache hit, the stored JSON is sent straight away with no repository call.
            storeFinderTrackingViewData.isNotEmpty() && storeFinderTrackingViewData.containsKey(page.key) ->
                storeFinderTrackingViewData[page.key]?.let {
                    sendPageViewDataStringAsMap(it)
                }

            // No cached data for this page yet: load it, then try again
            else -> viewModelScope.launch {
                // catch turns an exception into Resource.Error, which collect ignores, so a
                // failure sends nothing.
                trackingRepository.getStorefinderViewData()
                    .catch { emit(Resource.Error(message = it.message.toString())) }
                    .collect { result ->
                        if (result is Resource.Success) result.data?.let { data ->
                            storeFinderTrackingViewData = data
                            // The call re-enters only when the key is present, so the second call
                            // takes the cache branch and cannot loop. If the fetched data lacks
                            // the key, nothing is sent.
                            if (data.containsKey(page.key)) sendStoreFinderTracking(page)
                        }
                    }
            }
        }
    }

    /**
     * Only fills the game cache and sends no event.
     */
    fun loadGameTracking() {
        viewModelScope.launch {
            trackingRepository.getGameViewData()
                .catch { emit(Resource.Error(message = it.message.toString())) }
                .collect { result ->
                    if (result is Resource.Success) result.data?.let { data ->
                        gameTrackingViewData = data
                    }
                }
        }
    }

    fun sendGameTracking(
        page: String
    ) {
        // If the cache is empty or lacks the key, nothing is sent and nothing is loaded.
        when {
            gameTrackingViewData.isNotEmpty() && gameTrackingViewData.containsKey(page) ->
                gameTrackingViewData[page]?.let {
                    sendPageViewDataStringAsMap(it)
                }
        }
    }

    fun sendOnboardingTracking(keys: List<Any>) {
        viewModelScope.launch {
            trackingRepository.getOnboardingViewData()
                .catch { emit(Resource.Error(message = it.message.toString())) }
                .collect { result ->
                    if (result is Resource.Success) result.data?.let { data ->
                        sendOnboardingTracking(keys, data)
                    }
                }
        }
    }

    /**
     * Handles one element per call and chains the next index after the current send. For keys
     * ["welcome", map, "done"], the "welcome" JSON is sent as a page view; after it succeeds the
     * click map is sent, then "done". A String missing from trackingData, or an element of any
     * other type, ends the walk there. An index past the end returns Unit.
     */
    private fun sendOnboardingTracking(
        keys: List<Any>, trackingData: HashMap<String, String>, index: Int = 0
    ): Unit = keys.elementAtOrNull(index)?.let { element ->
        when (element) {
            is HashMap<*, *> -> Unit.also {
                trackingManager.sendElementClickData(
                    "Onboarding", element as HashMap<String, String>
                )
                // A click moves on at once without waiting for any callback.
                sendOnboardingTracking(keys, trackingData, index + 1)
            }

            is String -> trackingData[element]?.let { page ->
                sendPageViewDataStringAsMap(page) {
                    // The next element is sent only when sendBffViewData runs its success
                    // callback; otherwise the remaining keys are dropped.
                    sendOnboardingTracking(keys, trackingData, index + 1)
                }
            }
        }
    } ?: Unit

    fun sendClickEventTracking(
        name: String, productVariantId: String? = null, quantity: Int? = null
    ) {
        // Unlike the other loaders, this one collects on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            trackingRepository.getClickEventTracking(name, productVariantId, quantity)
                .catch { emit(Resource.Error(message = it.message.toString())) }
                .collect { result ->
                    if (result is Resource.Success) result.data?.let { response ->
                        response.braze?.takeIf { (it.isNotEmpty()) }?.let {
                            // Forwarded only when the Braze payload is non-null and non-empty.
                            brazeTrackingManager.trackClickEvent(it)
                        }
                    }
                }
        }
    }

    fun sendProductDetailViewTracking(
        optionId: String,
        categoryId: String?,
        pageCat1: String?,
        searchKeyword: String?,
        searchResultNumber: Int?,
        savedPath: String?,
        emcsMap: HashMap<String, Any>,
    ) {
        viewModelScope.launch {
            trackingRepository.getProductDetailViewData(
                optionId,
                categoryId,
                pageCat1,
                searchKeyword,
                searchResultNumber,
                savedPath
            ).catch { emit(Resource.Error(message = it.message.toString())) }
                .collect { result ->
                    if (result is Resource.Success) result.data?.let { response ->
                        response.braze?.takeIf { (it.isNotEmpty()) }?.let {
                            brazeTrackingManager.trackProductViewed(it)
                        }
                        // The item view is sent only after the page view succeeds, and emcsMap is
                        // merged into both.
                        response.zentaTix?.let { zentaTix ->
                            sendPageViewDataStringAsMap(zentaTix.pageView, emcsMap) {
                                sendItemViewDataStringAsMap(emcsMap, zentaTix.viewItem)
                            }
                        }
                    }
                }
        }
    }

    fun sendStoreDetailViewTracking(streetName: String) {
        viewModelScope.launch {
            // Only the entry stored under TrackingItem.PageView.key is sent; if that entry is
            // absent, nothing is sent.
            trackingRepository.getStorefinderDetailViewData(streetName)
                .catch { emit(Resource.Error(message = it.message.toString())) }
                .collect { result ->
                    if (result is Resource.Success) result.data?.let { trackingData ->
                        trackingData.getOrDefault(TrackingItem.PageView.key, null)
                            ?.let { page ->
                                sendPageViewDataStringAsMap(page)
                            }
                    }
                }
        }
    }

    fun sendSearchEvent(term: String, itemCount: Int) {
        trackingManager.sendSearchEvent(term, itemCount)
    }

    fun sendPageViewData(trackingDataString: String?) {
        trackingDataString?.let {
            // The path is read from the map passed to the success callback, so it changes only
            // when that callback runs.
            trackingManager.sendBffViewData(it) {
                lastPageCategoryPath = it["page_category_path"] as? String
            }
        }
    }

    fun sendPageViewData(
        trackingBaseDataMap: HashMap<String, Any>?,
        onSendSucceed: (HashMap<String, Any>) -> Unit = {},
    ) {
        // The path is reset before the null check, so a null map or a non-String value clears it.
        lastPageCategoryPath = trackingBaseDataMap?.get("page_category_path") as? String
        trackingBaseDataMap?.let {
            lastViewMap = it
            trackingManager.sendBffViewData(it, onSendSucceed)
        }
    }

    internal fun sendPageViewDataStringAsMap(
        data: String,
        emcsMap: HashMap<String, Any>? = null,
        onSendSucceed: (HashMap<String, Any>) -> Unit = {},
    ) {
        // Entries from emcsMap overwrite JSON keys with the same name.
        val map = DataMapper.jsonStringToMap(data)
        emcsMap?.asIterable()?.forEach {
            map[it.key] = it.value
        }
        trackingManager.sendBffViewData(map, onSendSucceed)
    }

    internal fun sendItemViewDataStringAsMap(emcsMap: HashMap<String, Any>, viewItemMap: String) {
        val map = DataMapper.jsonStringToMap(viewItemMap)
        emcsMap.asIterable().forEach {
            map[it.key] = it.value
        }
        trackingManager.sendItemViewEvent(map)
    }

    /**
     * "home/shoes/men" gives [home, shoes, men], and a null path gives an empty list.
     */
    fun getPath(): ArrayList<String> =
        lastPageCategoryPath?.split("/")?.let { ArrayList(it) } ?: arrayListOf()
}
