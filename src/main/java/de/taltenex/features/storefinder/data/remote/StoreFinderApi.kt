/*
 * Declares Retrofit calls to the store backend, one for a single store's details by code and one
 * for stores near a coordinate.
 */
package de.taltenex.features.storefinder.data.remote

import de.taltenex.features.storefinder.data.remote.dto.StoreDetailDto
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface StoreFinderApi {

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("/api/store/{storeCode}?appData=1")
    suspend fun storeDetail(@Path("storeCode") storeCode: String): StoreDetailDto

    /**
     * Only latitude and longitude vary per call; the trailing path segments are fixed.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("/api/stores/nearby/{lat}/{long}/1500/15")
    suspend fun storesNear(
        @Path("lat") lat: Double,
        @Path("long") lng: Double
    ): List<StoreDetailDto>

    // Companion Object
    companion object {
        private const val CONTENT_TYPE_FORM = "Content-Type: application/x-www-form-urlencoded"
        private const val CONTENT_TYPE_JSON = "Content-Type: application/json"
        private const val ACCEPT_JSON = "Accept: application/json"
    }
}
