package android.view

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.content.ContextCompat
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import de.taltenex.R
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
        // A null brandImage becomes the string "null" here and is passed on as a URL.
        val url = brandImage.toString()
        loadWithCoil(url)

    } catch (e: Exception) {
        // The fallback logo appears only if building or enqueuing throws; load failures go to the
        // listener instead.
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_brand_logo_fallback))
    }
}
