/*
 * Binds the feature toggle config repository interface to its implementation in the app-wide Hilt
 * component, built on the shared TaltenexApi.
 */
package de.taltenex.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.feature_toggle.data.remote.repository.FeatureToggleConfigRepositoryImpl
import de.taltenex.features.feature_toggle.domain.repository.FeatureToggleConfigRepository
import javax.inject.Singleton

/**
 * Declared as an object, so Hilt calls its provider without creating a module instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object FeatureToggleModule {
    /**
     * As a singleton, every consumer shares one repository wrapping the injected TaltenexApi.
     */
    @Provides
    @Singleton
    fun provideFeatureToggleConfigRepository(
        api: TaltenexApi
    ): FeatureToggleConfigRepository = FeatureToggleConfigRepositoryImpl(api)
}
