/*
 * Supplies app-wide singletons for tracking: a consent handler bound to the application context
 * and a helper built over the TrackingManager resolved from the graph.
 */
package de.taltenex.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.taltenex.model.tracking.TrackingConsentHandler
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.model.tracking.TrackingManager
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TrackingModule {

    @Provides
    @Singleton
    fun provideTrackingConsentHandler(
        @ApplicationContext context: Context
    ): TrackingConsentHandler {
        // The application context is used here, not an activity, so this singleton keeps no screen
        // alive.
        return TrackingConsentHandler(context)
    }

    @Provides
    @Singleton
    fun provideTrackingHelper(
        trackingManager: TrackingManager
    ): TrackingHelper {
        return TrackingHelper(trackingManager)
    }
}
