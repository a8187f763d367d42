/*
 * Renders a theme world item as a single image teaser only when it is a SingleImageTeaser, and
 * draws nothing for any other item type. A width is taken from the screen width minus any side
 * padding. That width, the media ratio, the size type and the given height build the container
 * modifier and are also passed to MediaWidget, so the image and its row are sized from the same
 * numbers. The media alt text, when present, becomes the row's accessibility description.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.taltenex.features.common.presentation.getMediaImageModifier
import de.taltenex.features.themeworld.domain.model.SingleImageTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.domain.model.altText

@Composable
fun SingleImageTeaserWidget(
    modifier: Modifier,
    themeWorldItem: ThemeWorldItem,
    sizeType: SizeType,
    hasPadding: Boolean,
    size: Dp
) {
    if (themeWorldItem is SingleImageTeaser) {
        val horizontalPadding: Boolean = if (hasPadding) {
            // Padding applies only when the caller asks for it; the item's own horizontal flag
            // then decides, and a missing padding object counts as padded.
            themeWorldItem.padding?.horizontal ?: true
        } else false

        // Screen width minus 16.dp padding on each side when horizontal padding applies
        val widgetWidth = LocalConfiguration.current.screenWidthDp.dp -
                if (horizontalPadding) 32.dp else 0.dp

        // On a 360dp-wide screen with padding this width is 328dp, and without padding it is
        // 360dp.
        val imageModifier = getMediaImageModifier(
            modifier = modifier,
            ratio = themeWorldItem.media.ratio,
            sizeType = sizeType,
            width = widgetWidth,
            productHeight = size
        )
        Row(
            modifier = imageModifier.semantics(mergeDescendants = true) {
                themeWorldItem.media.altText?.let {
                    contentDescription = it
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            MediaWidget(
                media = themeWorldItem.media,
                width = widgetWidth,
                mediaImage = themeWorldItem.fallbackImage,
                sizeType = sizeType,
                productCellHeight = size
            )
        }

    }
}
