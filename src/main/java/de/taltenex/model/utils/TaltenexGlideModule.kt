/*
 * Configures Glide app-wide: manifest module parsing is off, Glide's own disk cache is disabled by
 * default, and GlideUrl loads go through a custom OkHttp client. That client has 40-second read
 * and connect timeouts, follows redirects, and keeps an HTTP cache in an "image_cache" directory.
 * It runs OnlineRequestInterceptor as a network interceptor, so image caching happens at the HTTP
 * layer.
 */
package de.taltenex.model.utils

import android.content.Context

import androidx.annotation.Keep

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

import de.taltenex.model.backend.interceptor.OnlineRequestInterceptor

import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

import timber.log.Timber

@GlideModule
@Keep
class TaltenexGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val requestOptions = RequestOptions()
		// Disk caching is turned off here because the OkHttp cache below stores image responses
		// instead.
		requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.setDefaultRequestOptions(requestOptions)
    }



    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        Timber.v("Register OkHttp as GlideUrl Loader")
        val builder = OkHttpClient().newBuilder()
        builder.readTimeout(40, TimeUnit.SECONDS)
        builder.connectTimeout(40, TimeUnit.SECONDS)
        builder.followRedirects(true)

        val CACHE_DIR = "image_cache"
        // 100 × 1024 × 1024 = 104,857,600 bytes; the L suffix keeps the value a Long for Cache.
        val CACHE_SIZE = 100 * 1024 * 1024L
        val dir = File(context.cacheDir, CACHE_DIR)
        builder.cache(Cache(dir, CACHE_SIZE))

        // As a network interceptor it runs only for requests that reach the network, not for
        // responses served from the cache.
        builder.addNetworkInterceptor(OnlineRequestInterceptor(context))
        val client: OkHttpClient = builder.build()
        // replace rather than append, so every GlideUrl load uses this client instead of Glide's
        // default loader.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
