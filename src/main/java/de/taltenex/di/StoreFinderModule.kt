/*
 * Builds the store finder stack for the app-wide component: a Retrofit StoreFinderApi on its own
 * OkHttp client, then the repository, use case and view model layered on it. The base URL, client
 * locale and live flag are read from the application context once, when the singleton is first
 * created, so later configuration changes do not reach the client.
 */
package de.taltenex.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.taltenex.common.Constants
import de.taltenex.data.remote.ConnectionSpecBuilder
import de.taltenex.features.storefinder.data.remote.StoreFinderApi
import de.taltenex.features.storefinder.data.remote.interceptor.OnlineRequestInterceptor
import de.taltenex.features.storefinder.data.repository.StoreRepositoryImpl
import de.taltenex.features.storefinder.domain.data.converter.StoresConverter
import de.taltenex.features.storefinder.domain.repository.StoreRepository
import de.taltenex.features.storefinder.domain.use_case.GetStoresUseCase
import de.taltenex.features.storefinder.domain.use_case.StoresViewModel
import de.taltenex.model.utils.UrlUtils
import de.taltenex.model.utils.Utils
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class StoreFinderModule {

    @Provides
    @Singleton
    fun provideGetStoresUseCase(api: StoreFinderApi): GetStoresUseCase {
        // This use case gets its own StoreRepositoryImpl rather than the StoreRepository provided
        // below, so the two hold separate repository instances over the same API.
        return GetStoresUseCase(
            repository = StoreRepositoryImpl(api),
            converter = StoresConverter()
        )
    }

    @Provides
    @Singleton
    fun provideStoreFinderApi(
        @ApplicationContext context: Context
    ): StoreFinderApi {
        // Retrofit rejects a base URL whose path does not end with a slash, so this value must
        // keep one.
        val baseUrl = UrlUtils.getStoreFinderApiBaseUrl(context)
        // Only the first locale of the device's preference list is passed on to the interceptor.
        val locale = context.resources.configuration.locales[0]
        // Compared against "live", so the flag is set only when this lowercase basename equals
        // that exactly.
        val flavor = Utils.getLowercaseBasename(context)

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                provideOkhttpBuilder(
                    locale = locale,
                    isLiveEnv = (flavor == "Live".lowercase())
                ).build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(StoreFinderApi::class.java)
    }

    /**
     * Allows only the single connection spec from ConnectionSpecBuilder; as a network interceptor,
     * OnlineRequestInterceptor runs once for each network hop, including followed redirects.
     */
    private fun provideOkhttpBuilder(
        locale: Locale,
        isLiveEnv: Boolean
    ): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .readTimeout(Constants.READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(Constants.CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .followRedirects(true)
            .connectionSpecs(
                Collections.singletonList(ConnectionSpecBuilder.build())
            )
            .addNetworkInterceptor(OnlineRequestInterceptor(locale, isLiveEnv))
    }

    @Provides
    @Singleton
    fun provideStoreRepository(
        api: StoreFinderApi
    ): StoreRepository {
        return StoreRepositoryImpl(
            storeFinderApi = api
        )
    }

    /**
     * One instance for the whole app; screens that get theirs through Hilt's view model factory
     * receive their own.
     */
    @Provides
    @Singleton
    fun provideStoresViewModel(useCase: GetStoresUseCase): StoresViewModel {
        return StoresViewModel(useCase)
    }

}
