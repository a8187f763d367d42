/*
 * Binds a RecyclerView card's header (title, subtitle and wave colour), its enabled state and a
 * teaser image that a looping, muted video can replace. For each bind, handleImageAndVideo stores
 * the item as the itemView tag and loads the image through Glide. For items with a video path it
 * then calls setupVideo, which creates the holder's ExoPlayer if there is none, starts playback
 * and registers a local broadcast receiver. Player callbacks switch between showing the image and
 * the video. onAttach, onDetach and the local broadcasts pause, resume or tear down playback, and
 * recycle releases both the player and the receiver.
 */
package de.taltenex.model.adapter.delegates.cards

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.Utils
import de.taltenex.view.viewmodels.CardVM
import de.taltenex.view.views.WaveView

import java.lang.ref.WeakReference

import timber.log.Timber

abstract class CardBaseDelegate(var cache: Cache?) : ViewTypeDelegate {

  /**
   * Only a targetType of exactly "NONE" disables the card and gives it the lower elevation; any
   * other value, null included, leaves it clickable.
   */
  protected fun setCardBehavior(view: View, targetType: String?) {
    val canOpen = targetType != "NONE"
    val enabledElevation = view.context.resources.getDimensionPixelSize(R.dimen.cardElevationEnabled).toFloat()
    val disabledElevation = view.context.resources.getDimensionPixelSize(R.dimen.cardElevationDisabled).toFloat()
    view.isEnabled = canOpen
    view.elevation = if (canOpen) enabledElevation else disabledElevation
  }

  protected fun setWave(view: View, item: CardVM) {
    // The wave view is optional in the layout, but the headline and prefix casts are non-null and
    // throw if a layout lacks either view.
    val wave = view.findViewById<View>(R.id.wave) as WaveView?
    val cardHeadline = view.findViewById<View>(R.id.cardHeadline) as TextView
    val cardPrefix = view.findViewById<View>(R.id.cardPrefix) as TextView
    val headerContent = view.findViewById<View>(R.id.headerContent)
    val context = view.context
    val titleColor = Utils.getTitleColor(item.titleColor)
    // An empty or null title or subtitle hides its text view, and both views share the single
    // colour from Utils.getTitleColor.
    cardHeadline.visibility = if (TextUtils.isEmpty(item.title)) View.GONE else View.VISIBLE
    cardHeadline.text = item.title
    cardHeadline.setTextColor(titleColor)
    cardPrefix.visibility = if (TextUtils.isEmpty(item.subtitle)) View.GONE else View.VISIBLE
    cardPrefix.text = item.subtitle
    cardPrefix.setTextColor(titleColor)

    // A null waveColor falls back to the app's light blue, while the null check below skips all
    // colouring when Utils.getWaveColor yields null.
    val waveColor = item.waveColor.let {
      if (it != null) Utils.getWaveColor(it) else ContextCompat.getColor(context, R.color.taltenex_light_blue)
    }
    if (waveColor != null) {
      wave?.color = waveColor
      headerContent.setBackgroundColor(waveColor)
    }
  }

  open class CardBaseViewHolder(view: View, cache: Cache?) :
      RecyclerView.ViewHolder(view) {

    val cardImage: ImageView = view.findViewById(R.id.cardImage)
    val videoPlayer: PlayerView = view.findViewById(R.id.teaserVideo)
    val headerContent: View = view.findViewById(R.id.headerContent)
    /**
     * Used by initializePlayer; when it is null, video is streamed straight over HTTP with no
     * caching.
     */
    private val videoCache: Cache? = cache
    var player: SimpleExoPlayer? = null
    /**
     * Both listeners reach the holder only through weak references, so they do not by themselves
     * keep it reachable.
     */
    private val reference: WeakReference<CardBaseViewHolder> = WeakReference(this)
    private val eventListener: PlayerEventListener = PlayerEventListener(reference)
    private var receiver: BroadcastReceiver? = null
    /**
     * Milliseconds before the image is hidden once video plays; handleImageAndVideo sets it to 0
     * or IMAGE_FADE_OUT on each bind.
     */
    var imageFadeoutDelay: Long = 0L
    /**
     * Used as the duration of the image fade-in animation.
     */
    var imageFadeInDelay = 500L
    /**
     * Delay in milliseconds before the PlayerView becomes visible after showVideo(true).
     */
    var videoFadeinDelay = 150L

    fun loadImage(path: String) {
      // The image stays INVISIBLE while loading, becomes GONE on failure, and fades in over
      // imageFadeInDelay on success; returning false lets Glide still place the drawable into
      // cardImage.
      cardImage.visibility = View.INVISIBLE
      Glide.with(this.cardImage)
          .load(path)
          .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
              cardImage.visibility = View.GONE
              return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
              val anim = AlphaAnimation(0.0f, 1.0f)
              anim.interpolator = DecelerateInterpolator()
              anim.duration = imageFadeInDelay
              cardImage.animation = anim
              cardImage.visibility = View.VISIBLE
              return false
            }
          })
          .into(cardImage)
    }

    fun showVideo(show: Boolean) {
      Timber.tag("DEBUG_VIDEO").d("showVideo: %s", show)
      if (show) {
        videoPlayer.setFitsSystemWindows(false)
        // Showing is deferred through a posted runnable, while hiding below takes effect
        // immediately.
        videoPlayer.postDelayed({ videoPlayer.visibility = View.VISIBLE }, videoFadeinDelay)
      } else { // show image
        videoPlayer.visibility = View.INVISIBLE
      }
    }

    /**
     * With a cache, reads go through CacheDataSourceFactory, and the URL serves as the cache key.
     * The player loops, is muted and is prepared without playWhenReady, so setupVideo or
     * resumeVideo must start it.
     */
    fun initializePlayer(context: Context, url: String) {
      Timber.tag("DEBUG_VIDEO").d("initializePlayer")
      val uri = Uri.parse(url)
      val dataSourceFactory = videoCache?.let {
        CacheDataSourceFactory(
            videoCache,
            DefaultHttpDataSourceFactory(
                Util.getUserAgent(context, context.getString(R.string.app_name))))
      } ?: DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getString(R.string.app_name)))
      val mediaSource: MediaSource =
          ProgressiveMediaSource.Factory(dataSourceFactory).setCustomCacheKey(url).createMediaSource(uri)

      player = SimpleExoPlayer.Builder(context).build()
      player?.apply {
        prepare(mediaSource, true, false)
        repeatMode = Player.REPEAT_MODE_ALL
        volume = 0f
        addListener(eventListener)
      }

    }

    /**
     * Leaves receiver set; registerReceiver calls this first, so registering again never leaves
     * two receivers active.
     */
    open fun unregisterReceiver() {
      receiver?.let {
        LocalBroadcastManager.getInstance(itemView.context).unregisterReceiver(it)
      }
    }

    open fun registerReceiver() {
      unregisterReceiver()
      val intentFilter = IntentFilter()
      intentFilter.addAction("cardTeaserStopVideo")
      intentFilter.addAction("cardTeaserStartVideo")
      intentFilter.addAction("cardTeaserPauseVideo")
      receiver = EventListener(this)
      receiver?.let {
        LocalBroadcastManager.getInstance(itemView.context).registerReceiver(it, intentFilter)
      }
    }

    class PlayerEventListener(private val vhReference: WeakReference<CardBaseViewHolder>) : Player.EventListener {

      /**
       * While playback is requested, the video is shown only in STATE_READY, and buffering, idle
       * or ended states show the image instead. When paused, the video stays visible. Callbacks
       * after the holder is collected are ignored.
       */
      override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Timber.tag("DEBUG_VIDEO").d("onPlayerStateChanged: playbackState %s", playbackState)
        val vh = vhReference.get() ?: return
        if (playWhenReady) {
          when (playbackState) {
            // ready to play from the current position
            Player.STATE_READY ->
              vh.showVideo(true)
            else -> {
              vh.showVideo(false)
            }
          }
        } else {
          vh.showVideo(true)
        }
      }
      /**
       * Once playing, the image is hidden after imageFadeoutDelay: 0 ms when a bind found the
       * player already playing, otherwise 300 ms.
       */
      override fun onIsPlayingChanged(isPlaying: Boolean) {
        Timber.tag("DEBUG_VIDEO").d("onIsPlayingChanged: %s", isPlaying)
        if (isPlaying) { // video is playing, show it
          val vh = vhReference.get()
          vh?.showVideo(true)
          vh?.itemView?.apply {
            postDelayed({
              vh.cardImage.visibility = View.INVISIBLE
            }, vh.imageFadeoutDelay)
          }
        }
      }
    }

    private class EventListener(vh: CardBaseViewHolder) : BroadcastReceiver() {
      private val reference: WeakReference<CardBaseViewHolder> = WeakReference(vh)
      override fun onReceive(context: Context, intent: Intent) {
        // A "cardTeaserStopVideo" broadcast fully recycles the holder, so a later start broadcast
        // does nothing until setupVideo runs again.
        val intentAction = intent.action ?: return
        val vh = reference.get() ?: return
        when (intentAction) {
          "cardTeaserStartVideo" -> vh.resumeVideo()
          "cardTeaserStopVideo" -> vh.recycle()
          "cardTeaserPauseVideo" -> vh.pauseVideo()
        }
      }
    }

    private fun pauseVideo() {
      player?.playWhenReady = false
    }

    private fun resumeVideo() {
      player?.playWhenReady = true
    }

    /**
     * The listener is removed before stop so the resulting state change does not call showVideo.
     * player is then nulled so that the next setupVideo builds a new player.
     */
    fun recycle() {
      val tag = "DEBUG_VIDEO"
      Timber.tag(tag).d("recycle")
      receiver?.let {
        LocalBroadcastManager.getInstance(itemView.context).unregisterReceiver(it)
        receiver = null
      }
      player?.apply {
        removeListener(eventListener)
        stop()
        release()
      }
      player = null
    }

    fun onAttach() {
      // Requires a prior bind that set the tag; cards without a non-empty videoPath are left
      // untouched, and resumeVideo does nothing when there is no player.
      val vm = itemView.tag as CardVM? ?: return
      if (!TextUtils.isEmpty(vm.videoPath)) {
        val tag = "DEBUG_VIDEO"
        Timber.tag(tag).d("onAttach")
        resumeVideo()
        showVideo(true)
      }
    }

    fun onDetach() {
      val vm = itemView.tag as CardVM? ?: return
      if (!TextUtils.isEmpty(vm.videoPath)) {
        val tag = "DEBUG_VIDEO"
        Timber.tag(tag).d("onDetach")
        pauseVideo()
        showVideo(false)
      }
    }
  }

  open fun showImage(holder: CardBaseViewHolder) {
    // The check only avoids redundant visibility writes; afterwards the image is always VISIBLE
    // and the player INVISIBLE.
    if (holder.cardImage.visibility != View.VISIBLE || holder.videoPlayer.visibility != View.INVISIBLE) {
      holder.cardImage.visibility = View.VISIBLE
      holder.videoPlayer.visibility = View.INVISIBLE
    }
  }

  open fun handleImageAndVideo(payloads: List<Any?>?, holder: CardBaseViewHolder, item: CardVM) {
    Timber.tag("DEBUG_VIDEO").d("handleImageAndVideo payloads: %s ", payloads)
    var doAnimate: Boolean
    // The tag must be set before anything else, because onAttach and onDetach read the bound item
    // from it.
    holder.itemView.tag = item
    item.imagePath?.let {
      holder.loadImage(it)
    }
        ?: run {
          // With no image path, any recycled bitmap is cleared so an earlier card's image cannot
          // show through.
          holder.cardImage.setImageBitmap(null)
          holder.cardImage.visibility = View.INVISIBLE
        }
    showImage(holder)

    // handle video
    item.videoPath?.let {
      // already playing: hide the image without delay
      if (holder.player?.isPlaying == true) {
        holder.imageFadeoutDelay = 0
        doAnimate = false
      } else {
        holder.imageFadeoutDelay = IMAGE_FADE_OUT
        doAnimate = true
      }
      if (doAnimate) {
        showImage(holder)
      }
      setupVideo(holder, it)
    }
        ?: run {
          holder.videoPlayer.visibility = View.INVISIBLE
        }
  }

  /**
   * An existing player is kept, so videoUrl is only used when the holder has no player, as on a
   * first bind or after recycle.
   */
  open fun setupVideo(holder: CardBaseViewHolder, videoUrl: String) {
    // Create the player
    if (holder.player == null) {
      holder.initializePlayer(holder.itemView.context, videoUrl)
    }
    holder.videoPlayer.player = holder.player
    holder.videoPlayer.setFitsSystemWindows(false)
    holder.player?.playWhenReady = true
    // If the player is already playing, no state change may follow to trigger the listener, so the
    // video is shown directly.
    if (holder.player?.isPlaying == true) {
      holder.showVideo(true)
    }
    // Re-registering on every bind still leaves exactly one receiver, because registerReceiver
    // unregisters the previous one first.
    holder.registerReceiver()
  }

  companion object {
    /**
     * Milliseconds used as imageFadeoutDelay when the player is not already playing at bind time.
     */
    private const val IMAGE_FADE_OUT = 300L
  }
}
