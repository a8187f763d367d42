/*
 * Sends server-to-server tracking events through the injected S2sTrackingApi, with one suspend
 * method per event kind. Each method logs the call at debug level, builds the matching request
 * model from its arguments and awaits the Retrofit Response. It then passes that response to
 * logIfUnsuccessful, which writes a warning when the status is outside 200..299. Failures never
 * reach callers: a CancellationException is rethrown, while any other exception is logged at error
 * level and swallowed. The class holds no state besides the api, so the methods may be called in
 * any order.
 */
package de.taltenex.tracking.s2s

import de.taltenex.tracking.s2s.model.S2sCategoryRequest
import de.taltenex.tracking.s2s.model.S2sFamilyCardActivationRequest
import de.taltenex.tracking.s2s.model.S2sInteractionData
import de.taltenex.tracking.s2s.model.S2sInteractionRequest
import de.taltenex.tracking.s2s.model.S2sInteractionType
import de.taltenex.tracking.s2s.model.S2sOrderConfirmationRequest
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.tracking.s2s.model.S2sPageViewRequest
import de.taltenex.tracking.s2s.model.S2sProductDetailRequest
import de.taltenex.tracking.s2s.model.S2sSearchResultsRequest
import de.taltenex.tracking.s2s.model.S2sTeaserClickRequest
import de.taltenex.tracking.s2s.model.S2sThemeworldRequest

import kotlin.coroutines.cancellation.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Response

import timber.log.Timber

/**
 * One shared instance comes from the injection graph; apart from the api reference it keeps no
 * mutable fields.
 */
@Singleton
class S2sTrackingRepository @Inject constructor(
    private val api: S2sTrackingApi
) {

    suspend fun trackCategory(categoryId: String) {
        try {
            Timber.tag(TAG).d("trackCategory categoryId=%s", categoryId)
            api.trackCategory(S2sCategoryRequest(categoryId)).logIfUnsuccessful("category", "categoryId=$categoryId")
        } catch (e: CancellationException) {
            // This rethrow keeps coroutine cancellation working. CancellationException is itself
            // an Exception, so this catch must stay before the generic one, or cancellation would
            // be logged and swallowed like any other failure.
            throw e
        } catch (e: Exception) {
            // This catch also covers network IOExceptions and conversion errors thrown by the
            // suspend call, so a failed tracking call ends here and the method returns normally.
            Timber.tag(TAG).e(e, "category failed for categoryId=%s", categoryId)
        }
    }

    suspend fun trackFamilyCardActivation(cardNumber: String? = null) {
        // The card number only chooses the activation type and is never sent or logged. For
        // example, trackFamilyCardActivation("1234") sends "physical", and
        // trackFamilyCardActivation() sends "digital".
        val activateType = if (cardNumber != null) ACTIVATE_TYPE_PHYSICAL else ACTIVATE_TYPE_DIGITAL
        try {
            Timber.tag(TAG).d("trackFamilyCardActivation activateType=%s", activateType)
            api.trackFamilyCardActivation(S2sFamilyCardActivationRequest(activateType))
                .logIfUnsuccessful("family-card-activation", "activateType=$activateType")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "family-card-activation failed")
        }
    }

    suspend fun trackInteraction(type: S2sInteractionType, data: S2sInteractionData = S2sInteractionData()) {
        try {
            Timber.tag(TAG).d("trackInteraction type=%s", type.value)
            // The interaction data fields are passed by position, so they must follow the
            // parameter order of the S2sInteractionRequest constructor. Calling with the default
            // S2sInteractionData() sends whatever that class's defaults hold.
            api.trackInteraction(
                S2sInteractionRequest(
                    type.value,
                    data.productId,
                    data.variantId,
                    data.quantity,
                    data.metadata
                )
            ).logIfUnsuccessful("interaction", "type=${type.value}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "interaction failed for type=%s", type.value)
        }
    }

    suspend fun trackOrderConfirmation(orderId: String) {
        try {
            Timber.tag(TAG).d("trackOrderConfirmation orderId=%s", orderId)
            api.trackOrderConfirmation(S2sOrderConfirmationRequest(orderId))
                .logIfUnsuccessful("order-confirmation", "orderId=$orderId")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "order-confirmation failed for orderId=%s", orderId)
        }
    }

    suspend fun trackPageView(pageType: S2sPageType, pageId: String? = null) {
        try {
            Timber.tag(TAG).d("trackPageView pageType=%s pageId=%s", pageType.value, pageId)
            // Only the enum's value string is sent; pageId passes through unchanged and may be
            // null.
            api.trackPageView(S2sPageViewRequest(pageType.value, pageId))
                .logIfUnsuccessful("page-view", "pageType=${pageType.value}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "page-view failed for pageType=%s", pageType.value)
        }
    }

    suspend fun trackProductDetail(productId: String, productPosition: String? = null, searchTerm: String? = null, categoryId: String? = null) {
        try {
            Timber.tag(TAG).d("trackProductDetail productId=%s", productId)
            // The optional position, search term and category are forwarded as given, including
            // nulls, but only productId appears in the log context.
            api.trackProductDetail(
                S2sProductDetailRequest(productId, productPosition, searchTerm, categoryId)
            ).logIfUnsuccessful("product-detail", "productId=$productId")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "product-detail failed for productId=%s", productId)
        }
    }

    suspend fun trackSearchResults(searchTerm: String, searchResultsNumber: Int? = null) {
        try {
            // When no count is given, null is sent and the debug line shows "null".
            Timber.tag(TAG).d("trackSearchResults searchTerm=%s count=%s", searchTerm, searchResultsNumber)
            api.trackSearchResults(S2sSearchResultsRequest(searchTerm, searchResultsNumber))
                .logIfUnsuccessful("search-results", "searchTerm=$searchTerm")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "search-results failed for searchTerm=%s", searchTerm)
        }
    }

    suspend fun trackTeaserClick(
        sourcePageType: String? = null,
        sourcePageId: String? = null,
        targetPageType: String? = null,
        targetPageId: String? = null,
        position: Int? = null,
        teaserId: String? = null,
        teaserType: String? = null
    ) {
        try {
            Timber.tag(TAG)
                .d(
                    "trackTeaserClick teaserId=%s teaserType=%s source=%s/%s target=%s/%s pos=%s",
                    teaserId, teaserType, sourcePageType, sourcePageId,
                    targetPageType, targetPageId, position
                )
            // Named arguments map each parameter to its own request field, so reordering the
            // parameters cannot swap values. Calling with no arguments sends a request whose
            // fields are all null.
            api.trackTeaserClick(
                S2sTeaserClickRequest(
                    sourcePageType = sourcePageType,
                    sourcePageId = sourcePageId,
                    targetPageType = targetPageType,
                    targetPageId = targetPageId,
                    position = position,
                    teaserId = teaserId,
                    teaserType = teaserType
                )
            ).logIfUnsuccessful("teaser-click", "teaserId=$teaserId")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "teaser-click failed teaserId=%s", teaserId)
        }
    }

    suspend fun trackThemeworld(categoryId: String) {
        try {
            Timber.tag(TAG).d("trackThemeworld categoryId=%s", categoryId)
            api.trackThemeworld(S2sThemeworldRequest(categoryId))
                .logIfUnsuccessful("themeworld", "categoryId=$categoryId")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "themeworld failed for categoryId=%s", categoryId)
        }
    }

    suspend fun trackWebViewPageView(pageType: String, pageName: String) {
        try {
            Timber.tag(TAG).d("trackWebViewPageView pageType=%s pageName=%s", pageType, pageName)
            // This shares the page-view endpoint with trackPageView but takes raw strings, with
            // pageName filling the pageId slot. The label "page-view/webview" keeps these failures
            // apart from app page views in the logs.
            api.trackPageView(S2sPageViewRequest(pageType, pageName))
                .logIfUnsuccessful("page-view/webview", "pageType=$pageType pageName=$pageName")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "page-view/webview failed for pageType=%s", pageType)
        }
    }

    /**
     * This runs inside each caller's try block, so an exception thrown while reading the error
     * body is caught there as well. The body is read once and cut to its first 500 characters. For
     * example, a 400 response with a 2,000-character body logs status 400 and only the first 500
     * characters.
     */
    private fun Response<Unit>.logIfUnsuccessful(endpoint: String, context: String) {
        if (!isSuccessful) {
            Timber.tag(TAG).w(
                "S2S request failed: endpoint=%s %s | httpStatus=%d | errorBody=%s",
                endpoint, context, code(), errorBody()?.string()?.take(500)
            )
        }
    }

    companion object {
        /**
         * Every log line from this class uses this one tag, so all S2S output can be filtered
         * together.
         */
        private const val TAG = "S2sTracking"
        /**
         * These two strings are the exact activation type values sent to the endpoint.
         */
        private const val ACTIVATE_TYPE_DIGITAL = "digital"
        private const val ACTIVATE_TYPE_PHYSICAL = "physical"
    }
}
