/*
 * Hilt module that provides app-wide singletons: a fused location client and a Retrofit Places
 * API. The Places client uses a shared OkHttp builder with fixed timeouts, a single connection
 * spec and the request-header interceptor.
 */
package de.taltenex.features.storefinder.di

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.taltenex.common.Constants
import de.taltenex.data.remote.ConnectionSpecBuilder
import de.taltenex.features.storefinder.data.remote.GooglePlacesApi
import de.taltenex.features.storefinder.data.remote.interceptor.OnlineRequestInterceptor
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object StoreFinderModule {

    /**
     * A plain private helper rather than a provider, so Hilt cannot inject it. Registered as a
     * network interceptor, OnlineRequestInterceptor runs once for each network hop, including each
     * followed redirect.
     */
    private fun provideOkhttpBuilder(locale: Locale?, isLiveEnv: Boolean): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .readTimeout(Constants.READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(Constants.CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .followRedirects(true)
            .connectionSpecs(Collections.singletonList(ConnectionSpecBuilder.build()))
            .addNetworkInterceptor(OnlineRequestInterceptor(locale, isLiveEnv))
    }

    @Provides
    @Singleton
    fun provideFusedLocationClient(@ApplicationContext context: Context): FusedLocationProviderClient {
        // Bound to the application context, so the singleton does not hold onto an activity.
        return LocationServices.getFusedLocationProviderClient(context)
    }

    @Provides
    @Singleton
    fun providePlaceApi(@ApplicationContext context: Context): GooglePlacesApi {
        // The header locale is read once from the first configured locale, when the singleton is
        // created. isLiveEnv is fixed to true, so Places requests never carry the QA header.
        return Retrofit.Builder().baseUrl("https://maps.googleapis.com/maps/api/")
            .client(provideOkhttpBuilder(locale = context.resources.configuration.locales[0], isLiveEnv = true).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GooglePlacesApi::class.java)
    }
}
