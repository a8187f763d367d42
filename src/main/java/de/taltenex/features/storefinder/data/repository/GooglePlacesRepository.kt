/*
 * Forwards Places lookups to the Retrofit API with a caller-supplied key, either as a free-text
 * search, as parsed deeplink parameters or as a detail lookup by place id, and passes each result
 * through unchanged.
 */
package de.taltenex.features.storefinder.data.repository

import de.taltenex.features.storefinder.data.remote.GooglePlacesApi
import de.taltenex.features.storefinder.data.remote.dto.places.AutocompleteSearchDto
import de.taltenex.features.storefinder.data.remote.dto.places.PlaceDetailDto

class GooglePlacesRepository (
    private val api: GooglePlacesApi,
) {
    suspend fun findPlacesFor(searchTerm: String, apiKey: String): AutocompleteSearchDto {
        return api.getPlacesFor(searchTerm, apiKey)
    }

    /**
     * Each entry is split at its first "=", so "q=berlin" becomes "q" to "berlin" and "a=b=c"
     * becomes "a" to "b=c". An entry without "=" maps the whole string to itself, and a repeated
     * key keeps its last value.
     */
    suspend fun findPlacesFor(deeplinkParams: List<String>, apiKey: String): AutocompleteSearchDto {
        return api.getPlacesForDeeplink(deeplinkParams.associate { it.substringBefore("=") to it.substringAfter("=") }, apiKey)
    }

    suspend fun findPlacesDetailsForId(placeId: String, apiKey: String): PlaceDetailDto {
        return api.getPlaceDetails(placeId, apiKey)
    }
}
