/*
 * Turns API calls for user segment IDs and segment mappings into flows that emit Loading, then one
 * Success. A flow does nothing until it is collected, and each collection calls the API again.
 */
package de.taltenex.features.tracking.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.features.tracking.data.remote.CommandersActApi
import de.taltenex.features.tracking.data.remote.toUserSegmentMappingData
import de.taltenex.features.tracking.domain.model.UserSegmentMappingData
import de.taltenex.features.tracking.domain.repository.UserSegmentsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserSegmentsRepositoryImpl (
    val api: CommandersActApi,
): UserSegmentsRepository {
    override fun getUserSegmentIds(site: String, token: String, id: String): Flow<Resource<List<String>>> = flow {
        emit(Resource.Loading())
        // With no try/catch here, an API exception reaches the collector after Loading, and no
        // error Resource is emitted.
        val userSegmentIds = api.getUserSegmentIds(
            site = site,
            token = token,
            id = id
        )
        emit(Resource.Success(userSegmentIds))
    }

    override fun getUserSegmentMapping(site: String, token: String): Flow<Resource<List<UserSegmentMappingData>>> = flow{
        emit(Resource.Loading())
        val userSegmentMappingData = api.getUserSegmentMapping(
            site = site,
            token = token
        )
        // Maps each DTO to the domain model, so an empty response still gives a Success with an
        // empty list.
        emit(Resource.Success(userSegmentMappingData.map{it.toUserSegmentMappingData()}))
    }

}
