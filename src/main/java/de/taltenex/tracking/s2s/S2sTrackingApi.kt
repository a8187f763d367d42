/*
 * Declares a Retrofit service that posts server-to-server tracking events as JSON, in two groups:
 * page views and interactions. Each suspend method takes one request model as the body and posts
 * it to its own path, which is resolved against the Retrofit base URL. Every method sends the same
 * Content-Type and Accept headers, built from the companion constants. Each method returns a raw
 * Response<Unit>, so an HTTP error status does not throw; callers must check isSuccessful or the
 * code themselves.
 */
package de.taltenex.tracking.s2s

import de.taltenex.tracking.s2s.model.S2sCategoryRequest
import de.taltenex.tracking.s2s.model.S2sFamilyCardActivationRequest
import de.taltenex.tracking.s2s.model.S2sInteractionRequest
import de.taltenex.tracking.s2s.model.S2sOrderConfirmationRequest
import de.taltenex.tracking.s2s.model.S2sPageViewRequest
import de.taltenex.tracking.s2s.model.S2sProductDetailRequest
import de.taltenex.tracking.s2s.model.S2sSearchResultsRequest
import de.taltenex.tracking.s2s.model.S2sTeaserClickRequest
import de.taltenex.tracking.s2s.model.S2sThemeworldRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit service for S2S tracking events.
 *
 * All POST methods return [Response<Unit>] so Retrofit never attempts to
 * parse the response body.
 */
interface S2sTrackingApi {

    // ── Page views ──────────────────────────────────────────────────────────

    @POST("s2s/page-view/generic")
    @Headers("$CONTENT_TYPE_JSON", "$ACCEPT_JSON")
    suspend fun trackPageView(@Body body: S2sPageViewRequest): Response<Unit>

    /**
     * The category page view body carries only the category id.
     */
    @POST("s2s/page-view/category")
    @Headers("$CONTENT_TYPE_JSON", "$ACCEPT_JSON")
    suspend fun trackCategory(@Body body: S2sCategoryRequest): Response<Unit>

    /**
     * Product detail views post to their own endpoint with their own request type, not through the
     * generic page view.
     */
    @POST("s2s/page-view/product-detail")
    @Headers("$CONTENT_TYPE_JSON", "$ACCEPT_JSON")
    suspend fun trackProductDetail(@Body body: S2sProductDetailRequest): Response<Unit>

    @POST("s2s/page-view/search-results")
    @Headers("$CONTENT_TYPE_JSON", "$ACCEPT_JSON")
    suspend fun trackSearchResults(@Body body: S2sSearchResultsRequest): Response<Unit>

    @POST("s2s/page-view/themeworld")
    @Headers("$CONTENT_TYPE_JSON", "$ACCEPT_JSON")
    suspend fun trackThemeworld(@Body body: S2sThemeworldRequest): Response<Unit>

    /**
     * Order confirmations use their own endpoint, so they are not sent through trackPageView.
     */
    @POST("s2s/page-view/order-confirmation")
    @Headers("$CONTENT_TYPE_JSON", "$ACCEPT_JSON")
    suspend fun trackOrderConfirmation(@Body body: S2sOrderConfirmationRequest): Response<Unit>

    // ── Interactions ────────────────────────────────────────────────────────

    @POST("s2s/interaction/generic")
    @Headers("$CONTENT_TYPE_JSON", "$ACCEPT_JSON")
    suspend fun trackInteraction(@Body body: S2sInteractionRequest): Response<Unit>

    /**
     * The body's activateType falls back to "digital" when the caller leaves it unset.
     */
    @POST("s2s/interaction/family-card-activation")
    @Headers("$CONTENT_TYPE_JSON", "$ACCEPT_JSON")
    suspend fun trackFamilyCardActivation(@Body body: S2sFamilyCardActivationRequest): Response<Unit>

    /**
     * Teaser clicks post to a dedicated path, not through trackInteraction.
     */
    @POST("s2s/interaction/teaser-click")
    @Headers("$CONTENT_TYPE_JSON", "$ACCEPT_JSON")
    suspend fun trackTeaserClick(@Body body: S2sTeaserClickRequest): Response<Unit>

    companion object {
        // Each constant holds a whole "Name: value" header line, which is the format @Headers
        // expects.
        private const val ACCEPT_JSON = "Accept: application/json"
        private const val CONTENT_TYPE_JSON = "Content-Type: application/json"
    }
}
