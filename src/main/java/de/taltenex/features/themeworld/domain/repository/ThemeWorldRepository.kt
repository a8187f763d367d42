/*
 * Contract for loading one ThemeWorld as a Resource flow.
 */
package de.taltenex.features.themeworld.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.themeworld.domain.model.ThemeWorld
import kotlinx.coroutines.flow.Flow

interface ThemeWorldRepository {
    /**
     * id and deeplinkParams may be null; page and filters may be omitted.
     */
    fun getThemeWorld(
        id: String?,
        deeplinkParams: List<String>?,
        page: Int? = null,
        filters: String = ""
    ): Flow<Resource<ThemeWorld>>
}
