/*
 * Fetches user segment data for a site and token, either the id-to-label mapping or a list of ids
 * for one id.
 */
package de.taltenex.features.tracking.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.tracking.domain.model.UserSegmentMappingData
import kotlinx.coroutines.flow.Flow

interface UserSegmentsRepository {
    fun getUserSegmentMapping(site: String, token: String): Flow<Resource<List<UserSegmentMappingData>>>
    fun getUserSegmentIds(site: String, token: String, id: String): Flow<Resource<List<String>>>
}
