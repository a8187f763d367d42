/*
 * Contract for two feeds, future and news, each delivered as a Flow of Resource-wrapped ThemeWorld
 * values.
 */
package de.taltenex.features.feed.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.themeworld.domain.model.ThemeWorld
import kotlinx.coroutines.flow.Flow

interface FeedRepository {
    fun getFutureFeed(): Flow<Resource<ThemeWorld>>
    fun getNewsFeed(): Flow<Resource<ThemeWorld>>
}
