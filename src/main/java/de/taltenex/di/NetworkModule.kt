/*
 * Hilt singleton providers for the app's Retrofit APIs and their OkHttp clients. Each API gets its
 * own client from OkHttpBuilder, tagged with the API's simple class name, and all of them share
 * the injected cookie jar and cookie handler. CustomerApi, TaltenexApi, TrackingApi and the named
 * s2s client go through buildBffClient, which adds the session authenticator, the API key and a
 * fixed interceptor order. AuthApi and CommandersActApi build their clients directly with narrower
 * setups. createApi then wraps a finished client in Retrofit with a lenient Gson converter.
 */
package de.taltenex.di

import android.content.Context

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import de.taltenex.common.Constants
import de.taltenex.data.remote.AuthApi
import de.taltenex.data.remote.CustomerApi
import de.taltenex.data.remote.OkHttpBuilder
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.data.remote.interceptor.ConsentCategoriesInterceptor
import de.taltenex.data.remote.interceptor.HiddenPlaceholderInterceptor
import de.taltenex.data.remote.interceptor.SearchInterceptor
import de.taltenex.data.remote.interceptor.SessionConfigInterceptor
import de.taltenex.data.remote.interceptor.SessionGateInterceptor
import de.taltenex.features.core.common.CookieHandler
import de.taltenex.features.core.common.MaintenanceHandler
import de.taltenex.features.core.data.remote.interceptor.PreviewInterceptor
import de.taltenex.features.core.data.remote.interceptor.UserSegmentsInterceptor
import de.taltenex.features.login.data.remote.auth.SessionAuthenticator
import de.taltenex.features.tracking.data.remote.CommandersActApi
import de.taltenex.features.tracking.data.remote.TrackingApi
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.Utils

import java.io.File

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend clients. The BFF APIs share the CMS base URL and API key; only AuthApi hands a 503 to
 * the maintenance handler, and AuthApi is not held back by the session gate, since it creates the
 * session the gate waits for.
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Singleton
    fun provideAuthApi(
        @ApplicationContext context: Context,
        cookieJar: ClearableCookieJar,
        cookieHandler: CookieHandler,
        maintenanceHandler: MaintenanceHandler,
    ): AuthApi {
        // There is no authenticator and no session interceptor here, so AuthApi gets only the API
        // key and the consent categories interceptor.
        val config = OkHttpBuilder.Config(
            apiKey = Utils.getCmsApiKey(context),
            interceptors = listOf(ConsentCategoriesInterceptor(context)),
        )
        // This call passes the maintenance handler in the position where every other build call in
        // this module passes null.
        val client = OkHttpBuilder.build(
            context, AuthApi::class.java.simpleName, null, cookieJar, config,
            null, cookieHandler, maintenanceHandler, null,
        )
        // OkHttpBuilder.build returns a builder, so build() finishes the client before Retrofit
        // receives it.
        return createApi(Utils.getCmsBaseUrl(context), client.build())
    }

    /**
     * Commanders Act's segment service lives on its own host and gets none of the BFF headers.
     */
    @Provides
    @Singleton
    fun provideCommandersActApi(
        @ApplicationContext context: Context,
        cookieJar: ClearableCookieJar,
        cookieHandler: CookieHandler,
    ): CommandersActApi {
        // This Config is built without arguments, while every other client here is given the CMS
        // API key.
        val client = OkHttpBuilder.build(
            context, CommandersActApi::class.java.simpleName, null, cookieJar,
            OkHttpBuilder.Config(), null, cookieHandler, null, null,
        )
        // The base URL is the fixed Commanders Act host rather than the CMS base URL used by the
        // other APIs.
        return createApi(COMMANDERS_ACT_BASE_URL, client.build())
    }

    @Provides
    @Singleton
    fun provideCustomerApi(
        @ApplicationContext context: Context,
        cookieJar: ClearableCookieJar,
        sessionAuthenticator: SessionAuthenticator,
        cookieHandler: CookieHandler,
        sessionConfigInterceptor: SessionConfigInterceptor,
        sessionGateInterceptor: SessionGateInterceptor,
    ): CustomerApi {
        // This is a plain BFF client: no extra interceptors sit between the session gate and the
        // session headers.
        val client = buildBffClient(
            context, CustomerApi::class.java.simpleName, cookieJar, sessionAuthenticator,
            cookieHandler, sessionConfigInterceptor, sessionGateInterceptor,
        )
        return createApi(Utils.getCmsBaseUrl(context), client)
    }

    @Provides
    @Singleton
    fun provideMaintenanceHandler(): MaintenanceHandler {
        // It is a singleton, so every injection point, including provideAuthApi, shares this one
        // instance.
        return MaintenanceHandler()
    }

    /**
     * 10 MB under cacheDir/http, used by the legacy RestService of MainApplication.
     */
    @Provides
    @Singleton
    @Named("retrofitCache")
    fun provideRetrofitCache(@ApplicationContext appContext: Context): Cache {
        // The @Named qualifier keeps this Cache apart from any other Cache binding, so consumers
        // must request it as @Named("retrofitCache").
        return Cache(File(appContext.cacheDir, "http"), Constants.HTTP_CACHE_SIZE)
    }

    @Provides
    @Singleton
    @Named("s2sOkHttpClient")
    fun provideS2sOkHttpClient(
        @ApplicationContext appContext: Context,
        cookieJar: ClearableCookieJar,
        sessionAuthenticator: SessionAuthenticator,
        cookieHandler: CookieHandler,
        sessionConfigInterceptor: SessionConfigInterceptor,
        sessionGateInterceptor: SessionGateInterceptor,
    ): OkHttpClient {
        // This returns the client itself rather than an API. It uses a fixed tag because no API
        // class exists to name it, and consumers must request it as @Named("s2sOkHttpClient").
        return buildBffClient(
            appContext, "S2sTrackingApi", cookieJar, sessionAuthenticator,
            cookieHandler, sessionConfigInterceptor, sessionGateInterceptor,
        )
    }

    @Provides
    @Singleton
    fun provideSessionGateInterceptor(sessionManager: SessionManager): SessionGateInterceptor {
        // It is a singleton, so every BFF client built in this module gets the same gate instance,
        // and with it the same SessionManager.
        return SessionGateInterceptor(sessionManager)
    }

    /**
     * Search URLs with encoded filters are decoded before any header is added; the preview date,
     * the user segments and the hidden-placeholder flag apply to the content this API delivers.
     */
    @Provides
    @Singleton
    fun provideTaltenexApi(
        @ApplicationContext appContext: Context,
        cookieJar: ClearableCookieJar,
        cookieHandler: CookieHandler,
        sessionAuthenticator: SessionAuthenticator,
        sessionConfigInterceptor: SessionConfigInterceptor,
        sessionGateInterceptor: SessionGateInterceptor,
    ): TaltenexApi {
        // The four extra interceptors run after the session gate and before the session config and
        // consent interceptors, in the order listed here.
        val client = buildBffClient(
            appContext, TaltenexApi::class.java.simpleName, cookieJar, sessionAuthenticator,
            cookieHandler, sessionConfigInterceptor, sessionGateInterceptor,
            SearchInterceptor(),
            UserSegmentsInterceptor(appContext),
            HiddenPlaceholderInterceptor(appContext),
            PreviewInterceptor(appContext),
        )
        return createApi(Utils.getCmsBaseUrl(appContext), client)
    }

    @Provides
    @Singleton
    fun provideTrackingApi(
        @ApplicationContext context: Context,
        cookieJar: ClearableCookieJar,
        sessionAuthenticator: SessionAuthenticator,
        cookieHandler: CookieHandler,
        sessionConfigInterceptor: SessionConfigInterceptor,
        sessionGateInterceptor: SessionGateInterceptor,
    ): TrackingApi {
        val client = buildBffClient(
            context, TrackingApi::class.java.simpleName, cookieJar, sessionAuthenticator,
            cookieHandler, sessionConfigInterceptor, sessionGateInterceptor,
        )
        return createApi(Utils.getCmsBaseUrl(context), client)
    }

    /**
     * The session gate runs first, so it still sees the API method's WithoutSession mark; then the
     * given interceptors, the session headers and the consent categories.
     */
    private fun buildBffClient(
        context: Context,
        tag: String,
        cookieJar: ClearableCookieJar,
        sessionAuthenticator: SessionAuthenticator,
        cookieHandler: CookieHandler,
        sessionConfigInterceptor: SessionConfigInterceptor,
        sessionGateInterceptor: SessionGateInterceptor,
        vararg interceptors: Interceptor,
    ): OkHttpClient {
        // For TaltenexApi the order is: gate, Search, UserSegments, HiddenPlaceholder, Preview,
        // session config, consent categories. An empty vararg leaves only gate, session config and
        // consent.
        val config = OkHttpBuilder.Config(
            apiKey = Utils.getCmsApiKey(context),
            authenticator = sessionAuthenticator,
            interceptors = listOf<Interceptor>(sessionGateInterceptor) + interceptors + listOf(
                sessionConfigInterceptor,
                ConsentCategoriesInterceptor(context),
            ),
        )
        // The arguments match provideAuthApi's pattern, except that the maintenance-handler
        // position is null here.
        return OkHttpBuilder.build(
            context, tag, null, cookieJar, config, null, cookieHandler, null, null,
        ).build()
    }

    /**
     * The reified T lets T::class.java name the Retrofit interface, so callers only state the
     * return type. Reified type parameters require inline.
     */
    private inline fun <reified T> createApi(baseUrl: String, client: OkHttpClient): T {
        // Lenient, like the other Retrofit clients, so slightly malformed JSON is still parsed.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
            .create(T::class.java)
    }

    companion object {
        /**
         * The trailing slash is needed because Retrofit rejects a base URL whose path does not end
         * in a slash.
         */
        private const val COMMANDERS_ACT_BASE_URL = "https://api.commander1.com/"
    }
}
