/*
 * Shows one theme-world media item at a given width, first working out a display height from
 * either the product cell height or the media's aspect ratio. Images load through Coil inside a
 * column that forms a single accessibility node, and the size type decides their size modifier and
 * content scale. Videos go to MediaVideoWidget with the same height and size inputs. In inspection
 * mode, images show a bundled drawable instead of a network request.
 */
package de.taltenex.features.themeworld.presentation

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.taltenex.R
import de.taltenex.features.common.domain.model.AspectRatio
import de.taltenex.features.common.domain.model.getRatioFactor
import de.taltenex.features.themeworld.domain.model.Media
import de.taltenex.features.themeworld.domain.model.Media.MediaImage
import de.taltenex.features.themeworld.domain.model.Media.MediaVideo
import timber.log.Timber

@Composable
fun MediaWidget(
    media: Media,
    width: Dp,
    mediaImage: MediaImage? = null,
    sizeType: SizeType? = null,
    productCellHeight: Dp = 0.dp,
) {
    // Product-based size types use the given height, everything else follows the media's aspect ratio
    val height = when (sizeType) {
        SizeType.ONE_PRODUCT_HEIGHT -> productCellHeight
        // A double-height tile covers two product cells plus the spacer between them, so 150dp
        // cells with an 8dp spacer give 308dp.
        SizeType.DOUBLE_PRODUCT_HEIGHT -> productCellHeight * 2 + dimensionResource(R.dimen.themeWorld_product_spacer)
        else -> {
            val density = LocalDensity.current
            // The height is the width divided by the ratio factor, so 360dp with a factor of 2
            // gives 180dp.
            width / media.ratio.getRatioFactor()
        }
    }

    Timber.tag("MediaWidget").d("LocalConfiguration.current.screenWidthDp.dp: ${LocalConfiguration.current.screenWidthDp.dp}")
    Timber.tag("MediaWidget").d("ratio: ${media.ratio}, height: $height")
    Timber.tag("MediaWidget").d("src: ${media.src}")
    Timber.tag("MediaWidget").d("sizeType: $sizeType")

    // Media that is neither an image nor a video renders nothing.
    if (media is MediaImage) {

        // This is a var because the ONE_PRODUCT_HEIGHT branch replaces it; by default the image
        // fills the available space but is held to the computed height.
        var modifierSize = Modifier
            .fillMaxSize()
            .height(height)

        var contentScale = ContentScale.Crop
        when (sizeType) {
            SizeType.ONE_PRODUCT_HEIGHT -> {
                // This drops the fixed height, so at full width the image's height follows its own
                // proportions instead of productCellHeight.
                modifierSize = Modifier
                    .fillMaxWidth()
                contentScale = ContentScale.FillWidth
            }
            // This sets the same value as the Crop default above.
            SizeType.TEASER_GRID -> contentScale = ContentScale.Crop
            SizeType.FILL_WIDTH -> contentScale = ContentScale.FillWidth
            else -> {}
        }

        // In previews nothing is loaded from the network; a local drawable is shown with no
        // content description.
        if (LocalInspectionMode.current) {
            Image(painterResource(R.drawable.keine_internetverbindung), contentDescription = null)
        } else {
            Column(modifier = Modifier
                .semantics(mergeDescendants = true) {
                    val altText = media.altText
                    if (altText != null) {
                        contentDescription = altText
                    } else {
                        invisibleToUser()
                    }
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(media.src)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build(),
                    contentDescription = media.altText,
                    modifier = modifierSize,
                    contentScale = contentScale
                )
            }
        }
    }
    if (media is MediaVideo) {
        Timber.tag("MediaWidget").d("videoHeight: $height")
        // Both width and height are passed, along with the size inputs, so the video widget can
        // size itself by the same rules.
        MediaVideoWidget(media, mediaImage, height, width, sizeType, productCellHeight)
    }
}

@Composable
@Preview
fun MediaWidgetPreview() {
    // The empty src is never requested, because the preview takes the inspection-mode branch.
    val media = MediaImage(
        "",
        "",
        AspectRatio(1920,1080,"4:3"),
        null
    )
    // The preview uses the full screen width with FILL_WIDTH, so the height comes from the ratio.
    MediaWidget(media,
        LocalConfiguration.current.screenWidthDp.dp,
        null,
        SizeType.FILL_WIDTH, 0.dp)
}
