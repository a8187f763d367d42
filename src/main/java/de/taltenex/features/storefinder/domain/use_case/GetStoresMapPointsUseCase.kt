/*
 * Wraps the store repository call in a cold Flow of Resource values: each collection first emits
 * Loading, then either Success with the converted map points or Error.
 */
package de.taltenex.features.storefinder.domain.use_case

import de.taltenex.common.Resource
import de.taltenex.features.storefinder.domain.data.converter.StoresMapPointsConverter
import de.taltenex.features.storefinder.domain.data.model.StoreMapPoint
import de.taltenex.features.storefinder.domain.repository.StoreRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetStoresMapPointsUseCase(
    val repository: StoreRepository,
    val converter: StoresMapPointsConverter
) {
    fun getStoresMapPoints(): Flow<Resource<List<StoreMapPoint>>> = flow {
        // Any exception from the repository or the converter becomes an Error carrying the
        // exception's localized message, or a fixed fallback text when that message is null.
        try {
            emit(Resource.Loading())
            val repositoryResult = repository.getStoresMapPoints()
            val converted = converter.convert(repositoryResult)
            emit(Resource.Success(data = converted))
        } catch (e: Exception) {
            emit(Resource.Error(message = e.localizedMessage ?: "Es ist ein Fehler aufgetreten"))
        }
    }
}
