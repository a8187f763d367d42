/*
 * Shows a full-width 3:2 theme teaser whose image height is fitted once the real bitmap size is
 * known. onBindViewHolder tags the view with its item, hides the image if the holder last showed
 * another URL, and passes a listener to setTeaser. When that listener's onImageLoaded fires, it
 * fetches and decodes the URL on the IO dispatcher, then on the main thread calls
 * zoomImageIfNeeded. That method picks a scale type and height and makes the image visible.
 * TeaserViewHolder.loadedUrl is the state shared between binding and loading.
 */
package de.taltenex.model.adapter.delegates.theme

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import de.taltenex.R
import de.taltenex.model.utils.configuration.ScreenManager
import de.taltenex.model.utils.listener.ImageLoadingListener
import de.taltenex.view.viewmodels.ProductImageVM
import de.taltenex.view.viewmodels.ThemeTeaserVM
import de.taltenex.view.viewmodels.ViewType

import java.net.URL
import java.net.URLConnection

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.IOException

import timber.log.Timber

class Theme3x2TeaserDelegate : ThemeBaseTeaserDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_theme_teaser_3_2, false)
        return TeaserViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: List<Any>?
    ) {
        if (holder is TeaserViewHolder && item is ThemeTeaserVM) {
            // The teaser spans all columns only under a StaggeredGridLayoutManager; otherwise the
            // params are untouched.
            if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                val layoutParams =
                    holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
            }
            holder.itemView.tag = item
            holder.teaserImage?.scaleType = ImageView.ScaleType.FIT_CENTER
            // A holder that last showed a different URL stays INVISIBLE until zoomImageIfNeeded
            // runs for the new one, so the old image and size are not shown. A fresh holder
            // (loadedUrl null) or one with the same URL is visible at once.
            if (holder.loadedUrl != null && holder.loadedUrl != item.imageUrl) {
                holder.teaserImage?.visibility = View.INVISIBLE
            } else {
                holder.teaserImage?.visibility = View.VISIBLE
            }
            setTeaser(holder.itemView, item, buildListener(holder))
        }
    }

    private fun buildListener(holder: TeaserViewHolder): ImageLoadingListener {
        return object : ImageLoadingListener {
            override fun onImageLoaded(url: String, callback: () -> Unit) {
                // Each call starts a coroutine in a new CoroutineScope, and nothing here cancels
                // it when the holder is recycled.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val inputStream =
                            (FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection).inputStream
                        val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

                        withContext(Dispatchers.Main) {
                            // The holder may have been rebound while the download ran; comparing
                            // the tag's imageUrl with url makes a stale result do nothing.
                            if ((holder.itemView.tag as? ThemeTeaserVM)?.imageUrl == url) {
                                holder.loadedUrl = url
                                if (bitmap != null) {
                                    holder.teaserImage?.let {
                                        holder.zoomImageIfNeeded(bitmap.height, bitmap.width, it)
                                    }
                                }
                            }
                        }

                        // callback runs on the IO dispatcher after the main-thread block finishes,
                        // even if the url no longer matched or the bitmap was null. It is skipped
                        // after an IOException.
                        callback()
                    } catch (e: IOException) {
                        Timber.e(e)
                    }
                }
            }

            override fun onImageLoadingFailed() {
                // no op
            }

            override fun onGalleryImagePositionChanged(position: Int, item: ProductImageVM) {
                // no op
            }
        }
    }

    class TeaserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This is the URL whose bitmap was last applied to this holder. It is set only by the
         * loading listener and read on bind.
         */
        var loadedUrl: String? = null
        val teaserImage: ImageView? = view.findViewById(R.id.teaserImage)

        /**
         * The bitmap size is multiplied by ScreenManager's factor. Example with factor 2,
         * minHeight 400 and screen width 1080: a 1200x800 image is landscape, giving height 400
         * with CENTER_CROP. A 600x900 image gives width 1200 > 1080 with height > width, so height
         * 1800 with CENTER_CROP. A 400x600 image gives width 800, so FIT_CENTER with height
         * max(400, 1200) = 1200. A square image falls to the last branch.
         */
        fun zoomImageIfNeeded(
            imageOriginalHeight: Int,
            imageOriginalWidth: Int,
            imageView: ImageView
        ) {
            val context = itemView.context
            var scaleFactor = 1f
            val screenFactor = ScreenManager(context).getFactor()
            val imageOriginalHeightWithFactor = imageOriginalHeight * screenFactor
            val imageOriginalWidthWithFactor = imageOriginalWidth * screenFactor
            val minHeight = itemView.context.resources.getDimension(R.dimen.full_image_teaser_mind_height)
            val screenWidth = ScreenManager(context).getScreenWidth()

            log("resource id: ${R.dimen.full_image_teaser_mind_height}")
            log("resource value: ${itemView.context.resources.getDimension(R.dimen.full_image_teaser_mind_height)}")
            log("screenFactor: $screenFactor")
            log("imageOriginalHeight: $imageOriginalHeight")
            log("imageOriginalHeight with factor: $imageOriginalHeightWithFactor")
            log("imageOriginalWidth: $imageOriginalWidth")
            log("imageOriginalWidth with factor: $imageOriginalWidthWithFactor")
            log("minHeight: $minHeight")
            // The layout changes run in a coroutine on the main dispatcher, after the values above
            // have been computed and logged.
            CoroutineScope(Dispatchers.Main).launch {
                if (imageOriginalWidth > imageOriginalHeight) {
                    // landscape: the scale factor is computed for logging only, the view is not scaled
                    scaleFactor = minHeight / imageOriginalHeightWithFactor
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView.layoutParams = imageView.layoutParams.apply {
                        height = minHeight.toInt()
                    }
                    log("teaserImage CENTER_CROP landscape")
                    imageView.visibility = View.VISIBLE
                } else if (imageOriginalWidthWithFactor > screenWidth && imageOriginalHeight > imageOriginalWidth) {
                    // portrait (too big)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView.layoutParams = imageView.layoutParams.apply {
                        height = imageOriginalHeightWithFactor.toInt()
                    }
                    // Outside the landscape branch scaleFactor is still 1, so these lines reset
                    // any scale left on a recycled view.
                    imageView.scaleX = scaleFactor
                    imageView.scaleY = scaleFactor
                    log("teaserImage CENTER_CROP portrait")
                    imageView.visibility = View.VISIBLE
                } else {
                    // portrait (properly displayed)
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    imageView.layoutParams = imageView.layoutParams.apply {
                        // The height never drops below minHeight, so small images keep the
                        // teaser's minimum height.
                        height = max(minHeight.toInt(), imageOriginalHeightWithFactor.toInt())
                    }
                    imageView.scaleX = scaleFactor
                    imageView.scaleY = scaleFactor
                    log("teaserImage FIT_CENTER")
                    imageView.visibility = View.VISIBLE
                }
                log("teaserImage.scaleX: ${imageView.scaleX}")
                log("scaleFactor: $scaleFactor")
            }
        }

        private fun log(logString: String) {
            Timber.tag("3x2Teaser").d(logString)
        }
    }
}
