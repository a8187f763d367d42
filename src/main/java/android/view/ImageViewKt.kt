package android.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import de.taltenex.R
import de.taltenex.model.utils.listener.ImageLoadingListener
import timber.log.Timber

fun ImageView.loadWithCoil(url: String) {
    // A new loader with an SVG decoder is built on every call, so SVG URLs load alongside bitmap
    // formats.
    val imageLoader = ImageLoader.Builder(context)
        .components(
            ComponentRegistry.Builder()
                .add(SvgDecoder.Factory())
                .build()
        )
        .build()

    val request = ImageRequest.Builder(context)
        .data(url)
        .listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) {
                Timber.d("Coil: Started loading $url")
            }

            override fun onError(request: ImageRequest, result: ErrorResult) {
                Timber.d("Coil: Failed to load $url")
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                Timber.d("Coil: Successfully loaded $url")
            }

            override fun onCancel(request: ImageRequest) {}
        })
        .target(this)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .build()

    // Enqueue returns at once; the image is set on this view when loading finishes.
    imageLoader.enqueue(request)
}

fun ImageView.setBrandImage(brand: String?, brandImage: String?) {
    contentDescription = brand
    setHostedBrandImage(brandImage)
}

fun ImageView.setHostedBrandImage(brandImage: String?) {
    try {
        // A null brandImage shows the fallback logo instead of being loaded as a URL.
        if (brandImage == null) {
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_brand_logo_fallback))
            return
        }
        loadWithCoil(brandImage)

    } catch (e: Exception) {
        // The fallback logo also appears if building or enqueuing throws; load failures go to the
        // listener instead.
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_brand_logo_fallback))
    }
}

/**
 * Loads [url] into this view. Once the image is set, [placeHolder] fades out over
 * [transitionDurationInMillis]; [listener] hears whether the load worked.
 */
fun ImageView.loadWithGlide(
    url: String,
    placeHolder: View? = null,
    transitionDurationInMillis: Long = 0L,
    listener: ImageLoadingListener? = null
) {
    Glide.with(this)
        .load(url)
        .listener(placeHolderListener(url, placeHolder, transitionDurationInMillis, listener))
        .into(this)
}

/**
 * Like [loadWithGlide], but the image also fades in over [transitionDurationInMillis] while the
 * placeholder behind it fades out.
 */
fun ImageView.loadWithGlideIntoImageView(
    url: String,
    placeHolder: View?,
    transitionDurationInMillis: Long,
    listener: ImageLoadingListener? = null
) {
    Glide.with(this)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade(transitionDurationInMillis.toInt()))
        .listener(placeHolderListener(url, placeHolder, transitionDurationInMillis, listener))
        .into(this)
}

/**
 * Loads [url] with its corners rounded by grid_4.
 */
fun ImageView.loadRoundedCornerWithGlide(url: String) {
    Glide.with(this)
        .load(url)
        .transform(RoundedCorners(resources.getDimensionPixelSize(R.dimen.grid_4)))
        .into(this)
}

/**
 * Shows the drawable named [icon], for example "wash_30"; an unknown or null name clears the view.
 */
fun ImageView.setCareLabel(icon: String?) {
    val id = icon?.let { resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
    if (id != 0) setImageResource(id) else setImageDrawable(null)
}

private fun placeHolderListener(
    url: String,
    placeHolder: View?,
    transitionDurationInMillis: Long,
    listener: ImageLoadingListener?
) = object : RequestListener<Drawable> {
    // Returning false in both lets Glide set the result or error on the view itself.
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        listener?.onImageLoadingFailed()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        placeHolder?.animate()?.alpha(0f)?.setDuration(transitionDurationInMillis)?.start()
        listener?.onImageLoaded(url)
        return false
    }
}
