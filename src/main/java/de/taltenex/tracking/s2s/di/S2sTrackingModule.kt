/*
 * Builds the one app-wide S2sTrackingApi from an OkHttpClient and a base URL, both injected by
 * their qualifier names.
 */
package de.taltenex.tracking.s2s.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.taltenex.tracking.s2s.S2sTrackingApi
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Hilt module providing the Retrofit service for S2S tracking.
 */
@Module
@InstallIn(SingletonComponent::class)
object S2sTrackingModule {

    /**
     * Retrofit rejects a base URL that does not end in "/". The service's relative paths are
     * appended to it, and Gson turns the request bodies into JSON.
     */
    @Provides
    @Singleton
    fun provideS2sTrackingApi(
        @Named("s2sOkHttpClient") okHttpClient: OkHttpClient,
        @Named("s2sBaseUrl") baseUrl: String
    ): S2sTrackingApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(S2sTrackingApi::class.java)
}
