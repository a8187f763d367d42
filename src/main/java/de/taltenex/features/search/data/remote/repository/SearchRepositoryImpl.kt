/*
 * Serves search results as flows that emit Loading and then one Success or Error. storePrefetched
 * saves a single result keyed as a page-one text search with no category, deeplink or filters. The
 * next search call consumes that slot and emits it without the network only when every key part
 * matches. Otherwise the API is queried by deeplink parameters or by term and category, and
 * searchByEan queries by barcode the same way. Exceptions, including the NullPointerException that
 * !! throws on a null response, become Error.
 */
package de.taltenex.features.search.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.search.data.remote.toSearchResult
import de.taltenex.features.search.domain.model.SearchResult
import de.taltenex.features.search.domain.repository.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchRepositoryImpl(val api: TaltenexApi) : SearchRepository {

    // Holds a prefetched result so the next search with the same key can skip the network call.
    // It is used at most once: the next search discards it whether or not the key matches.
    // Key: searchTerm + categoryId + deeplinkParams + page + filters
    private var prefetched: Pair<String, SearchResult>? = null

    /**
     * Nulls render as "null", so term "tv", no category or deeplink, page 1, filters "" gives
     * "tv|null|null|1|", the same key storePrefetched builds.
     */
    private fun prefetchKey(
        searchTerm: String?,
        categoryId: String?,
        deeplinkParams: List<String>?,
        page: Int,
        filters: String
    ) = "$searchTerm|$categoryId|${deeplinkParams?.joinToString(",")}|$page|$filters"

    override fun search(
        searchTerm: String?,
        categoryId: String?,
        deeplinkParams: List<String>?,
        page: Int,
        filters: String
    ): Flow<Resource<SearchResult>> = flow {
        emit(Resource.Loading())
        val key = prefetchKey(searchTerm, categoryId, deeplinkParams, page, filters)
        val cached = prefetched
        if (cached != null) {
            val (cachedKey, cachedResult) = cached
            prefetched = null
            if (cachedKey == key) {
                emit(Resource.Success(cachedResult))
                // Ending the flow here skips the network call and a second Success.
                return@flow
            }
        }
        try {
            // When deeplink parameters are present, searchTerm and categoryId are ignored.
            val result = if (deeplinkParams != null) {
                // Splitting at "=" uses the first and last pieces, so "a=b=c" maps a to c; a
                // repeated name keeps its last value.
                val params = deeplinkParams.associate { it.split("=").first() to it.split("=").last() }
                api.searchDeeplink(params, page, filters)!!.toSearchResult()
            } else {
                api.search(searchTerm, categoryId, page, filters)!!.toSearchResult()
            }
            emit(Resource.Success(result))
        } catch (e: Exception) {
            // The fallbacks guarantee a non-null message.
            emit(Resource.Error(message = e.message ?: e.localizedMessage ?: e.toString()))
        }
    }

    override fun searchByEan(ean: String): Flow<Resource<SearchResult>> = flow {
        emit(Resource.Loading())
        try {
            val result = api.searchByEan(ean)!!.toSearchResult()
            emit(Resource.Success(result))
        } catch (e: Exception) {
            emit(Resource.Error(message = e.message ?: e.localizedMessage ?: e.toString()))
        }
    }

    override fun storePrefetched(searchTerm: String, result: SearchResult) {
        prefetched = prefetchKey(searchTerm, null, null, 1, "") to result
    }
}
