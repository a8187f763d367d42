/*
 * Declares Retrofit suspend calls to a segmentation service: one fetches the segment IDs for a
 * single user id, the other fetches the segment list with ids and labels. Both pass site and token
 * as query values and default the engine to "v2".
 */
package de.taltenex.features.tracking.data.remote

import de.taltenex.features.tracking.data.remote.dto.UserSegmentMappingDataDto
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface CommandersActApi {

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @GET("api/dms/segmentation/segments")
    suspend fun getUserSegmentIds(
        @Query("site") site: String,
        @Query("token") token: String,
        @Query("tcid") id: String,
        @Query("segmentation_engine") segmentation_engine: String = "v2"
    ): List<String>

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @GET("api/dms/segmentation/segments/list")
    suspend fun getUserSegmentMapping(
        @Query("site") site: String,
        @Query("token") token: String,
        @Query("segmentation_engine") segmentation_engine: String = "v2"
    ): List<UserSegmentMappingDataDto>

    companion object {
        private const val CONTENT_TYPE_JSON = "Content-Type: application/json"
        private const val ACCEPT_JSON = "Accept: application/json"
    }
}
