/*
 * Turns a target id into a CMS page id through one API call, emitting loading first and then a
 * success holding the page id or null.
 */
package de.taltenex.features.themeworld.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.themeworld.data.remote.dto.ThemeWorldIdDto
import de.taltenex.features.themeworld.domain.repository.ThemeWorldCmsRouterRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ThemeWorldCmsRouterRepositoryImpl(
    private val api: TaltenexApi
) : ThemeWorldCmsRouterRepository{
    override fun getThemeWorldCmsId(targetId: String): Flow<Resource<String?>> = flow {
        emit(Resource.Loading())
        try {
            val response = api.getThemeWorldCmsId(targetId)
            val data = (response?.data as ThemeWorldIdDto)
            emit(Resource.Success(data.pageId))
        } catch (ex: Exception) {
            // Any exception, including the cast failing on null or other data, becomes a success
            // with null, not an error.
            emit(Resource.Success(null))
        }
    }
}
