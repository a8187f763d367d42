/*
 * Turns a repository lookup of one place's details into a cold Flow of Resource states. Each
 * collection reruns the request and emits Loading, then either Success with the converted details
 * or Error.
 */
package de.taltenex.features.storefinder.domain.use_case

import de.taltenex.common.Resource
import de.taltenex.features.storefinder.data.repository.GooglePlacesRepository
import de.taltenex.features.storefinder.domain.data.converter.GooglePlaceDetailsConverter
import de.taltenex.features.storefinder.domain.data.model.GooglePlaceDetailResultInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetGooglePlaceDetailsUseCase(
    val repository: GooglePlacesRepository
) {
    fun findPlacesDetailsForId(placeId: String, apiKey: String) : Flow<Resource<GooglePlaceDetailResultInfo>> {
        return flow {
            try {
                emit(Resource.Loading())
                // The converter receives placeId next to the raw repository response, and any
                // exception from either call ends in the catch below.
                val placeDetails = GooglePlaceDetailsConverter().convert(placeId, repository.findPlacesDetailsForId(placeId, apiKey))
                emit(Resource.Success(placeDetails))
            } catch (e: Exception) {
                emit(
                    Resource.Error(
                        message = e.localizedMessage ?: "Es ist ein Fehler aufgetreten"
                    )
                )
            }
        }
    }
}
