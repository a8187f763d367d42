/*
 * Offers two place searches, one by free-text term and one by deeplink parameters, each returned
 * as a cold Flow. Collecting it emits Loading, then either Success with the mapped list or Error
 * carrying the exception's message or a fixed German fallback text.
 */
package de.taltenex.features.storefinder.domain.use_case

import de.taltenex.common.Resource
import de.taltenex.features.storefinder.data.remote.dto.places.toSearchResultInfoList
import de.taltenex.features.storefinder.data.repository.GooglePlacesRepository
import de.taltenex.features.storefinder.domain.data.model.GooglePlacesSearchResultInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetGooglePlacesUseCase(
    val repository: GooglePlacesRepository
) {

    /**
     * The term goes both to the repository query and to toSearchResultInfoList, which gets it
     * alongside the raw result.
     */
    fun getPlacesFor(searchTerm: String, apiKey:String) : Flow<Resource<List<GooglePlacesSearchResultInfo>>> {
        return flow {
            try {
                emit(Resource.Loading())
                val searchResult = repository.findPlacesFor(searchTerm, apiKey)
                emit(Resource.Success(searchResult.toSearchResultInfoList(searchTerm)))
            } catch (e: Exception) {
                emit(
                    Resource.Error(
                        message = e.localizedMessage ?: "Es ist ein Fehler aufgetreten"
                    )
                )
            }
        }
    }
    fun getPlacesFor(deeplinkParams: List<String>, apiKey:String) : Flow<Resource<List<GooglePlacesSearchResultInfo>>> {
        return flow {
            try {
                emit(Resource.Loading())
                val searchResult = repository.findPlacesFor(deeplinkParams, apiKey)
                // Deeplink lookups have no typed search term, so the mapping is given an empty
                // string for it.
                emit(Resource.Success(searchResult.toSearchResultInfoList("")))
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
