/*
 * Supplies search suggestions, search statistics and recent searches. Each remote call runs as a
 * cold flow that emits Loading, then either Success with the response's data or Error with a code
 * from ExceptionBuilder and the exception's message, logging a CrashException through Timber on
 * failure. Recent searches are read synchronously from shared preferences.
 */
package de.taltenex.features.search_suggestion.data.remote.repository

import android.content.Context

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.domain.exception.ExceptionBuilder
import de.taltenex.domain.logger.FirebaseCrashlyticsLogger
import de.taltenex.features.search_suggestion.data.remote.dto.SearchSuggestionDto
import de.taltenex.features.search_suggestion.domain.repository.SearchSuggestionRepository
import de.taltenex.model.backend.exception.CrashException
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.utils.SharedPrefManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class SearchSuggestionRepositoryImpl(
    private val api: TaltenexApi,
    private val context: Context,
) : SearchSuggestionRepository {

    override fun getAutoSuggestions(query: String): Flow<Resource<SearchSuggestionDto>> = flow {
        emit(Resource.Loading())

        // Only the API call is inside the try, so an exception thrown later while emitting Success
        // is not turned into an Error.
        val response = try {
            api.getAutoSuggestions(query)
        } catch (e: Exception) {
            var customException = ExceptionBuilder.build(e, "getAutoSuggestion")
            var msg = e.localizedMessage ?: e.message ?: "unknown error"
            emit(Resource.Error(customException.code, msg))
            Timber.e(
                CrashException(
                    FirebaseCrashlyticsLogger.setCrashMetaData("GET", customException.url, e as? RetrofitException)
                )
            )
            // The catch branch must end without a value for response to be typed, and returning
            // also keeps Success from following Error.
            return@flow
        }
        emit(Resource.Success(response.data))
    }

    override fun getLastSearches(): List<String> {
        // A null result becomes an empty list, and null, empty or whitespace-only entries are
        // dropped, so ["a", " ", null] gives ["a"].
        return SharedPrefManager.getStringListFromPreferences(context, "LAST_SEARCHES", emptySet()).orEmpty().filter { !it.isNullOrBlank() }
    }

    override fun getSearchStatistic(): Flow<Resource<SearchSuggestionDto>> = flow {
        emit(Resource.Loading())

        val response = try {
            api.getSearchStatistic()
        } catch (e: Exception) {
            var customException = ExceptionBuilder.build(e, "toSearchSuggestion")
            var msg = e.localizedMessage ?: e.message ?: "unknown error"
            emit(Resource.Error(customException.code, msg))
            Timber.e(
                CrashException(
                    FirebaseCrashlyticsLogger.setCrashMetaData("GET", customException.url, e as? RetrofitException)
                )
            )
            return@flow
        }
        emit(Resource.Success(response.data))
    }
}
