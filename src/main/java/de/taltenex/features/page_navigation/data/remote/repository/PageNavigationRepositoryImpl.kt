/*
 * Loads the profile page navigation from the API and exposes it as a cold Flow of Resource states.
 * Each time the flow is collected, it first emits Loading, then calls the API and converts the
 * response's data into the domain PageNavigationParent. It finally emits that result as Success,
 * so collectors always see Loading before the data.
 */
package de.taltenex.features.page_navigation.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.page_navigation.data.remote.toPageNavigationParent
import de.taltenex.features.page_navigation.domain.model.PageNavigationParent
import de.taltenex.features.page_navigation.domain.repository.PageNavigationRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PageNavigationRepositoryImpl @Inject constructor(
    val api: TaltenexApi
) : PageNavigationRepository {

    override fun getPageNavigation(): Flow<Resource<PageNavigationParent>> = flow {
        emit(Resource.Loading())

        val data = api.getProfilePageNavigation()
        val parent = data!!.data.toPageNavigationParent()

        emit(Resource.Success(parent))
    }
}
