/*
 * Declares Retrofit calls to the Google Places web service for place details and address
 * autocomplete. Each call sends the API key as a query parameter and limits results to Austria,
 * Germany and the Netherlands through fixed query parameters.
 */
package de.taltenex.features.storefinder.data.remote

import de.taltenex.features.storefinder.data.remote.dto.places.AutocompleteSearchDto
import de.taltenex.features.storefinder.data.remote.dto.places.PlaceDetailDto
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface GooglePlacesApi {

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("place/details/json?components=country:at|country:de|country:nl&types=geocode")
    suspend fun getPlaceDetails(
        @Query("place_id") placeId: String,
        @Query("key") apiKey: String
    ): PlaceDetailDto

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("place/autocomplete/json?components=country:at|country:de|country:nl&types=geocode")
    suspend fun getPlacesFor(
        @Query("input") searchTerm: String,
        @Query("key") apiKey: String
    ): AutocompleteSearchDto

    /**
     * Deeplink parameters are appended as already encoded, so callers must pass URL-encoded
     * values; they are added alongside the fixed components and types parameters.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("place/autocomplete/json?components=country:at|country:de|country:nl&types=geocode")
    suspend fun getPlacesForDeeplink(
        @QueryMap(encoded = true) deeplinkParams: Map<String, String>,
        @Query("key") apiKey: String
    ): AutocompleteSearchDto

    // Companion Object
    companion object {
        private const val CONTENT_TYPE_JSON = "Content-Type: application/json"
        private const val ACCEPT_JSON = "Accept: application/json"
    }
}
