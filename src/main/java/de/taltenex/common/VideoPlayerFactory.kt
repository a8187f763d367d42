/*
 * Builds muted, endlessly looping ExoPlayer instances and the progressive media sources they play.
 * build first creates a load control with fixed buffer limits around the injected allocator, then
 * the player, attaches the optional listener, and installs a source from buildMediaSource backed
 * by the injected SimpleCache when a URL is given. Every player this factory builds gets the same
 * allocator and cache instances.
 */
package de.taltenex.common

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultAllocator
import de.taltenex.R
import javax.inject.Inject

class VideoPlayerFactory @Inject constructor(
    private val videoCache: SimpleCache,
    private val allocator: DefaultAllocator
) {
    /**
     * Creates an [ExoPlayer] for the given [Context] and sets given media source as media item if
     * a media source URL was specified.
     *
     * @return The pre-configured [ExoPlayer]
     */
    @OptIn(UnstableApi::class)
    fun build(
        context: Context,
        mediaSource: String? = null,
        listener: Player.Listener? = null
    ): ExoPlayer {
        // The player buffers at least 2 s and at most 8 s of media, starts playback once 0.5 s is
        // buffered (1 s after a rebuffer), and caps the buffer at 4 * 1024 * 1024 = 4,194,304
        // bytes.
        val loadControl: DefaultLoadControl = DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .setBufferDurationsMs(
                2000,
                8000,
                500,
                1000
            )
            .setTargetBufferBytes(4 * 1024 * 1024)
            .build()
        return ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .build().apply {

            listener?.let {
                addListener(it)
            }

            // The second argument resets the position to the start. prepare() is not called here,
            // so the player does not load until a caller prepares it.
            mediaSource?.let {
                setMediaSource(
                    buildMediaSource(context, mediaSource, videoCache), true
                )
            }
            repeatMode = Player.REPEAT_MODE_ALL
            volume = 0f
        }
    }

    /**
     * Passing a null cache skips caching and streams straight over HTTP. Either way the user agent
     * is derived from the app name string.
     */
    @OptIn(UnstableApi::class)
    fun buildMediaSource(context: Context, mediaUrl: String, videoCache: Cache?): MediaSource {
        val userAgent: String = Util.getUserAgent(context, context.getString(R.string.app_name))
        val videoPlayerDataSourceFactory = if (videoCache != null) {
            CacheDataSource.Factory()
                .setCache(videoCache)
                .setUpstreamDataSourceFactory(
                    DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                )
        } else {
            DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        }


        val mediaItem: MediaItem = MediaItem.fromUri(mediaUrl)
        return ProgressiveMediaSource.Factory(videoPlayerDataSourceFactory)
            .createMediaSource(mediaItem)
    }

}
