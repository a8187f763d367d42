/*
 * Resolves a target id to a nullable CMS id inside a Resource flow.
 */
package de.taltenex.features.themeworld.domain.repository

import de.taltenex.common.Resource
import kotlinx.coroutines.flow.Flow

interface ThemeWorldCmsRouterRepository {
    fun getThemeWorldCmsId(targetId: String): Flow<Resource<String?>>
}
