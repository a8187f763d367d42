/*
 * Exposes the future and news feed API calls as cold flows that emit Loading, then Success with
 * the response mapped to a ThemeWorld. Each flow passes its own tracking tag into the mapping,
 * FeedSoon or FeedNews. Each collection starts a new request.
 */
package de.taltenex.features.feed.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.feed.domain.repository.FeedRepository
import de.taltenex.features.themeworld.data.remote.toThemeWorld
import de.taltenex.features.themeworld.domain.model.ThemeWorld
import de.taltenex.model.tracking.RecoPdsTracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FeedRepositoryImpl(
    val api: TaltenexApi
) : FeedRepository {
    override fun getFutureFeed(): Flow<Resource<ThemeWorld>> = flow {
        emit(Resource.Loading())
        val futureFeed = api.getFutureFeed()
        emit(Resource.Success(futureFeed!!.toThemeWorld(RecoPdsTracking.FeedSoon)))
    }

    override fun getNewsFeed(): Flow<Resource<ThemeWorld>> = flow {
        emit(Resource.Loading())
        val newsFeed = api.getNewsFeed()
        emit(Resource.Success(newsFeed!!.toThemeWorld(RecoPdsTracking.FeedNews)))
    }
}
