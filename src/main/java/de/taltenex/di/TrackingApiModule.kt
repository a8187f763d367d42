/*
 * Provides the tracking repository for the app-wide component by wrapping the injected
 * TrackingApi, so every consumer shares a single TrackingRepositoryImpl.
 */
package de.taltenex.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.taltenex.features.tracking.data.remote.TrackingApi
import de.taltenex.features.tracking.data.remote.repository.TrackingRepositoryImpl
import de.taltenex.features.tracking.domain.repository.TrackingRepository
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TrackingApiModule {
    @Provides
    @Singleton
    fun provideTrackingRepository(api: TrackingApi): TrackingRepository =
        TrackingRepositoryImpl(api)
}
