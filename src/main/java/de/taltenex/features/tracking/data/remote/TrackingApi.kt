/*
 * Declares the Retrofit suspend endpoints for the tracking backend. Three methods post to the same
 * tracking/event path and differ in body type and in how the reply is read. The rest are GETs that
 * return tracking parameters for a product page, onboarding, game, store finder screens or a named
 * click event. Those replies come either wrapped in BffData or as plain string maps. Every call
 * sends and accepts JSON.
 */
package de.taltenex.features.tracking.data.remote

import de.taltenex.features.core.data.remote.BffData
import de.taltenex.features.tracking.data.remote.dto.AddToCartDto
import de.taltenex.features.tracking.data.remote.dto.ClickEventDto
import de.taltenex.features.tracking.data.remote.dto.EventTrackingRequest
import de.taltenex.features.tracking.data.remote.dto.ProductTrackingDto
import de.taltenex.features.tracking.data.remote.dto.TrackingEventDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TrackingApi {
    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @POST("tracking/event")
    suspend fun resolveEvent(
        @Body body : TrackingEventDto
    ): BffData<String>

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    /**
     * This uses the same path as the overload above. Response<Unit> exposes the HTTP status
     * without decoding a body, so callers must check isSuccessful themselves.
     */
    @POST("tracking/event")
    suspend fun resolveEvent(
        @Body body : EventTrackingRequest
    ): Response<Unit>

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    /**
     * Posts a flat string map as the body and reads the reply into AddToCartDto.
     */
    @POST("tracking/event")
    suspend fun resolveAddToCart(
        @Body body: Map<String, String>
    ): AddToCartDto

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    /**
     * Retrofit leaves out any query parameter passed as null, so only optionId is always sent.
     */
    @GET("tracking/v2/product")
    suspend fun getProductDetailViewTracking(
        @Query("optionId") optionId: String,
        @Query("categoryId") categoryId: String? = null,
        @Query("pageCat1") pageCat1: String? = null,
        @Query("searchKeyword") searchKeyword: String? = null,
        @Query("searchResultNumber") searchResultNumber: Int? = null,
        @Query("savedPath") savedPath: String? = null,
    ): BffData<ProductTrackingDto>?
    
    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @GET("tracking/onboarding")
    suspend fun getOnboardingTracking(): HashMap<String, String>?

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @GET("tracking/game")
    suspend fun getGameTracking(): HashMap<String, String>?

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @GET("tracking/storefinder")
    suspend fun getStorefinderTracking(): HashMap<String, String>?

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @GET("tracking/storefinder/detail")
    suspend fun getStorefinderDetailTracking(
        @Query("streetName") streetName: String
    ): HashMap<String, String>?

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    /**
     * The name value fills the {name} path segment, and a null productVariantId or quantity is
     * dropped from the query.
     */
    @GET("tracking/event/click/{name}")
    suspend fun getClickEventTracking(
        @Path("name") name: String,
        @Query("productVariantId") productVariantId: String? = null,
        @Query("quantity") quantity: Int? = null
    ): BffData<ClickEventDto>?

    companion object {
        private const val CONTENT_TYPE_JSON = "Content-Type: application/json"
        private const val ACCEPT_JSON = "Accept: application/json"
    }
}
