/*
 * Renders one clickable colour facet of the search filter as a bordered row. The row holds a
 * circular swatch image loaded with Coil and a centred title. The row height, and with it the
 * swatch size, follows the device font scale. The row's background, border and text colours all
 * come from the passed FilterItemColor. Clicks run onClick with a bounded ripple, and a preview
 * shows one item with sample colours.
 */
package de.taltenex.features.search.presentation

import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import de.taltenex.features.search.domain.model.FilterItemColor
import de.taltenex.model.utils.maxSize30
import de.taltenex.model.utils.getScreenDensityFontScale
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularXs

import kotlin.math.min

/**
 * modifier has no default, so every caller must pass one; it starts the chain, ahead of the
 * height, background, border and click handling added here.
 */
@Composable
fun ColorFilterItemWidget(
    modifier: Modifier,
    imageSrc: String,
    title: String,
    filterColor: FilterItemColor,
    onClick: () -> Unit = {}
) {
    // Worked values: a font scale of 1.5 gives 48 + 10 = 58dp, and any scale of 2 or more gives
    // 68dp; below 1 the factor turns negative, so 0.85 gives 48 - 3 = 45dp.
    val imageSize = 48.dp + 20.dp * min(getScreenDensityFontScale() - 1f, 1f) // grows by up to 20dp with the font scale
    Row (
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .height(imageSize)
            .background(filterColor.backgroundColor)
            .border(1.dp, filterColor.borderColor, RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = onClick
            )
    ) {
        // The swatch side is imageSize minus 16dp, matching the 8dp top and bottom padding, so a
        // 48dp row gets a 32dp swatch; a corner radius of half that side turns the clip into a
        // circle.
        AsyncImage (
            model = ImageRequest.Builder(LocalContext.current)
                .addHeader(
                    "x-ef-qa-app",
                    "YOUR_QA_APP_TOKEN"
                )
                .data(imageSrc)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                .requiredSize(imageSize - 16.dp)
                .clip(RoundedCornerShape((imageSize - 16.dp) / 2))
                .run {
                    // Lowercasing makes the match ignore case, so a title of "Weiss" also gets the
                    // extra 1dp mid-grey ring; for every other title the chain stays unchanged.
                    if (title.lowercase() == "weiss") {
                        this.then(Modifier.border(BorderStroke(1.dp, taltenexMidGrey), RoundedCornerShape((imageSize - 16.dp) / 2)))
                    } else {
                        this
                    }
                }
        )
        // The font size passes through maxSize30, while the image grows only through imageSize.
        Text (
            text = title,
            style = regularXs.copy(
                color = filterColor.textColor,
                fontSize = regularXs.fontSize.maxSize30
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .semantics {
                    // The title is hidden from accessibility services, and the image has no
                    // content description, so neither child exposes the title text to them.
                    invisibleToUser()
                }
                .wrapContentSize(),
        )
    }
}

@Preview
@Composable
fun ImageCheckBoxWidgetPreview() {
    // Passes the sample image URL and title by position and leaves onClick as the empty default.
    ColorFilterItemWidget(
        Modifier,
        "https://images.shop.example/facet-image-color/bunt.png",
        "bunt",
        FilterItemColor(
            taltenexBluishGrey,
            taltenexMidGrey,
            taltenexGrey,
            taltenexWhite
        )
    )
}
