/*
 * Source of navigation data, delivered as a flow of Resource-wrapped help and legal pages.
 */
package de.taltenex.features.page_navigation.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.page_navigation.domain.model.PageNavigationParent
import kotlinx.coroutines.flow.Flow

interface PageNavigationRepository {
    fun getPageNavigation(): Flow<Resource<PageNavigationParent>>
}
