/*
 * Builds one Retrofit instance per service object and hands out TaltenexApi implementations
 * created from it. Its OkHttp client is assembled by OkHttpBuilder from the injected cache, cookie
 * jar, session, cookie, maintenance and login-data collaborators. The Retrofit is built once
 * during construction, and every getRestApi call creates a new API proxy over that same client and
 * converter.
 */
package de.taltenex.data.remote

import android.content.Context

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.google.gson.GsonBuilder

import de.taltenex.features.core.common.CookieHandler
import de.taltenex.features.core.common.MaintenanceHandler
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.model.singletons.SessionManager

import okhttp3.Cache

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TaltenexRestService(
    private var context: Context,
    baseUrl: String,
    cache: Cache?,
    private val cookieJar: ClearableCookieJar,
    config: OkHttpBuilder.Config,
    private val sessionManager: SessionManager,

    private val customerLoginDataRepository: CustomerLoginDataRepository,
    private val customerRepository: CustomerRepository,
    private val maintenanceHandler: MaintenanceHandler,
    private val cookieHandler: CookieHandler,
) {
    /**
     * Constructor properties are assigned before this initializer runs, so createRetrofit can
     * already read context, cookieJar and the other collaborators.
     */
    private val retrofit: Retrofit = createRetrofit(baseUrl, cache, config)
    fun getRestApi(context: Context, ignoreCache: Boolean): TaltenexApi {
        this.context = context
        return retrofit.create(TaltenexApi::class.java)
    }

    private fun createRetrofit(baseUrl: String, cache: Cache?, config: OkHttpBuilder.Config): Retrofit {
        return try {
            val client = OkHttpBuilder.build(
                context,
                this.javaClass.simpleName,
                cache,
                cookieJar,
                config,
                sessionManager,
                cookieHandler,
                maintenanceHandler,
                customerLoginDataRepository,
            )
            // Gson is set lenient so that slightly malformed JSON bodies are parsed instead of
            // rejected.
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                    .setLenient()
                    .create()))
                .build()
        } catch (e: Exception) {
            // Any failure while building the client is rethrown unchecked, so constructing the
            // service itself fails.
            throw RuntimeException(e)
        }
    }

    /**
     * Compile-time constants on the companion, readable without an instance of the service.
     */
    companion object {
        const val CONNECT_TIMEOUT: Long = 40
        const val READ_TIMEOUT: Long = 40
    }
}
