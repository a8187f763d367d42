package de.taltenex.model.backend

import android.content.Context

import com.franmontiel.persistentcookiejar.ClearableCookieJar

import de.taltenex.model.backend.interceptor.OnlineRequestInterceptor
import de.taltenex.model.utils.GsonUtils

import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

/**
 * Provides the [RestApi] for the given base URL.
 *
 * @property context the context
 * @property baseUrl the base URL
 * @property cache the OKhttp cache
 * @property cookieJar the cookie jar
 */
class RestService(private var context: Context, private var baseUrl : String, private val cache: Cache?, private val cookieJar: ClearableCookieJar) {

    companion object {
        /**
         * Both values are in seconds, giving a 40 s read timeout and a 40 s connect timeout.
         */
        const val READ_TIMEOUT = 40L
        const val CONNECT_TIMEOUT = 40L
    }

    /**
     * Retrofit client for [RestApi].
     */
    private val retrofit: Retrofit = createRetrofit(baseUrl, cache)

    /**
     * Gets the REST API interface for the given context and caching policy.
     *
     * @param context the context
     * @param ignoreCache true if the caching should be ignored for the respective API, false otherwise
     * @return the REST interface
     */
    fun getRestApi(context: Context, ignoreCache: Boolean): RestApi {
        // The stored context is replaced first, so the interceptor built below uses the caller's
        // context.
        this.context = context
        // A null cache disables OkHttp's HTTP cache for this client only.
        val ignoredCache = if (ignoreCache) null else cache
        // Every call builds a new client and Retrofit instance. The shared cookie jar keeps
        // cookies consistent across them.
        return createRetrofit(baseUrl, ignoredCache).create(RestApi::class.java)
    }

    /**
     * Create retrofit client for [RestApi].
     *
     * @param baseUrl the base URL
     * @param cache the cache to use, or null for none
     * @return retrofit client
     */
    private fun createRetrofit(baseUrl: String, cache: Cache?): Retrofit {
        try {
            // Log lines go to Timber at verbose level, tagged with the class name.
            val loggingInterceptor = HttpLoggingInterceptor {
                Timber.tag(RestService::class.java.simpleName).v(it)
            }
            val httpClientBuilder = OkHttpClient.Builder()
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .cache(cache)
                    .followRedirects(true)
                    .cookieJar(cookieJar)
                    .addInterceptor(loggingInterceptor)
                    .addNetworkInterceptor(
                            OnlineRequestInterceptor(context)
                    )
            return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        } catch (err: Exception) {
            // Builder failures, such as an invalid base URL, are rethrown unchecked.
            throw RuntimeException(err)
        }
    }
}
