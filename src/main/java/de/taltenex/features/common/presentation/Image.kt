/*
 * Produces full-width sizing modifiers for media images from a SizeType, and loads a remote image
 * with Coil. The modifier helper picks a height per mode, either derived from a width and aspect
 * ratio or from a product height. The loader decodes SVG as well, and hands the resulting drawable
 * to a callback on the main thread.
 */
package de.taltenex.features.common.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.ImageLoader
import coil.annotation.ExperimentalCoilApi
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.request.SuccessResult

import de.taltenex.R
import de.taltenex.features.common.domain.model.AspectRatio
import de.taltenex.features.common.domain.model.getRatioFactor
import de.taltenex.features.themeworld.presentation.SizeType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun getMediaImageModifier(
    modifier: Modifier = Modifier,
    ratio: AspectRatio,
    sizeType: SizeType,
    width: Dp,
    productHeight: Dp,
): Modifier {
    // Read for every mode because dimensionResource is composable and must be called
    // unconditionally, though only the double-height case uses it.
    val productSpacer = dimensionResource(id = R.dimen.themeWorld_product_spacer)

    return when (sizeType) {
        SizeType.CALCULATE_WITH_RATIO -> {
            val density = LocalDensity.current
            val ratioFactor = ratio.getRatioFactor()

            with(density) {
                // Height is width divided by the ratio factor; for example, a factor of 2 turns a
                // 300.dp width into a 150.dp height.
                val height = width / ratioFactor
                Modifier
                    .fillMaxWidth()
                    .height(
                        height,

                    )
            }

        }

        SizeType.ONE_PRODUCT_HEIGHT -> {
            Modifier
                .fillMaxWidth()
                .height(productHeight)
        }

        SizeType.DOUBLE_PRODUCT_HEIGHT -> {
            Modifier
                .fillMaxWidth()
                .height(
                    productHeight * 2 + productSpacer
                )
        }

        SizeType.TEASER_GRID -> {
            modifier
                .fillMaxWidth()
                .height(312.dp)
        }

        SizeType.FILL_WIDTH -> {
            modifier.fillMaxWidth()
        }
    }
}

@ExperimentalCoilApi
suspend fun loadImageFromUrl(url: String, context: Context, callback: (Drawable?) -> Unit) {
    // A new ImageLoader, with its own SVG decoder, is built on every call rather than shared
    // between calls.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(SvgDecoder.Factory())
        }
        .crossfade(true)
        .build()

    val request = ImageRequest.Builder(context)
        .data(url)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .build()

    val result = imageLoader.execute(request)

    // On an error result the callback is never invoked, so callers get no null or failure signal.
    if (result is SuccessResult) {
        val drawable = result.drawable
        withContext(Dispatchers.Main) {
            callback(drawable)
        }
    }
}
