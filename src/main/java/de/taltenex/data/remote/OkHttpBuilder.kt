/*
 * Assembles the OkHttp clients of the backend APIs. Every client gets the shared timeouts, cache,
 * cookie jar and TLS spec, the cookie interceptor and the app's request headers as a network
 * interceptor; [Config] carries the parts that differ per API. Interceptors run in the order they
 * are added, so the ones in the config come first.
 */
package de.taltenex.data.remote

import android.content.Context

import com.franmontiel.persistentcookiejar.ClearableCookieJar

import de.taltenex.data.remote.interceptor.ApiKeyInterceptor
import de.taltenex.features.core.common.CookieHandler
import de.taltenex.features.core.common.MaintenanceHandler
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.login.data.remote.interceptor.CookieInterceptor
import de.taltenex.features.login.data.remote.interceptor.MaintenanceInterceptor
import de.taltenex.features.login.data.remote.interceptor.ReLoginInterceptor
import de.taltenex.model.backend.interceptor.OnlineRequestInterceptor
import de.taltenex.model.singletons.SessionManager

import java.util.Collections
import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

object OkHttpBuilder {

    /**
     * A null apiKey sends no apiKey header; a null authenticator leaves 401 answers to the caller.
     */
    class Config(
        val apiKey: String? = null,
        val authenticator: Authenticator? = null,
        val interceptors: List<Interceptor> = emptyList(),
    )

    /**
     * The login retry needs both the session manager and the stored login data; without either,
     * no ReLoginInterceptor is added. Without a maintenance handler, a 503 is handed on unchanged.
     */
    fun build(
        context: Context,
        tag: String,
        cache: Cache?,
        cookieJar: ClearableCookieJar,
        config: Config,
        sessionManager: SessionManager?,
        cookieHandler: CookieHandler,
        maintenanceHandler: MaintenanceHandler?,
        customerLoginDataRepository: CustomerLoginDataRepository?,
    ): OkHttpClient.Builder {
        val loggingInterceptor = HttpLoggingInterceptor {
            Timber.tag(tag).v(it)
        }
        val builder = OkHttpClient.Builder()
            .readTimeout(TaltenexRestService.READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(TaltenexRestService.CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .cache(cache)
            .followRedirects(true)
            .cookieJar(cookieJar)
            .connectionSpecs(Collections.singletonList(ConnectionSpecBuilder.build()))
        config.interceptors.forEach { builder.addInterceptor(it) }
        config.apiKey?.let { builder.addInterceptor(ApiKeyInterceptor(it)) }
        maintenanceHandler?.let { builder.addInterceptor(MaintenanceInterceptor(it)) }
        if (sessionManager != null && customerLoginDataRepository != null) {
            builder.addInterceptor(ReLoginInterceptor(sessionManager, customerLoginDataRepository))
        }
        config.authenticator?.let { builder.authenticator(it) }
        return builder
            .addInterceptor(CookieInterceptor(cookieHandler))
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor(OnlineRequestInterceptor(context))
    }
}
