/*
 * Hilt module that supplies the app-wide OnboardingRepository by building OnboardingRepositoryImpl
 * on the application context.
 */
package de.taltenex.features.onboarding.common

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.taltenex.features.onboarding.data.repository.OnboardingRepositoryImpl
import de.taltenex.features.onboarding.domain.repository.OnboardingRepository
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object OnboardingModule {

    /**
     * Singleton scope gives every injection site the same instance, and the application context
     * keeps it from holding on to an Activity.
     */
    @Singleton
    @Provides
    fun provideOnBoardingRepository(
        @ApplicationContext context: Context
    ): OnboardingRepository {
        return OnboardingRepositoryImpl(context)
    }
}
