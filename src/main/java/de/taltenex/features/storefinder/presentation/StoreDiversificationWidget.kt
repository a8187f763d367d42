/*
 * Renders an assortment teaser in store details as a full-width column: an optional remote image
 * with a wave graphic laid over its bottom edge, followed by a text block. The teaser's
 * backgroundColor, or taltenexBlue when it is null, tints both the wave and the text block's
 * background so the two share one color. Whether imageUrl is null decides two things: whether the
 * image section is drawn, and how much vertical padding the text block gets.
 */
package de.taltenex.features.storefinder.presentation

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.taltenex.R
import de.taltenex.features.storefinder.domain.data.model.AssortmentTeaserData
import de.taltenex.presentation.theme.taltenexBlue

/**
 * Diversification widget used in store details
 * @param assortmentTeaser Teaser Data in store details
 */
@Composable
fun StoreDiversificationWidget(
  assortmentTeaser: AssortmentTeaserData,
) {
  // Used as the start and end padding of the text block.
  val grid16 = dimensionResource(id = R.dimen.grid_16)
  val waveHeight = dimensionResource(id = R.dimen.teaser_wave_height)
  // Both paddings depend on the image: with no imageUrl the text gets grid_48 above and below, and
  // with an image it gets grid_16 on top and grid_24 on the bottom.
  val bottomPadding = if (assortmentTeaser.imageUrl == null)
    dimensionResource(id = R.dimen.grid_48) else dimensionResource(id = R.dimen.grid_24)
  val topPadding = if (assortmentTeaser.imageUrl == null)
    dimensionResource(id = R.dimen.grid_48) else dimensionResource(id = R.dimen.grid_16)
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The image section is only built for a non-null URL. BottomCenter alignment places the
    // smaller wave along the bottom edge of the image.
    assortmentTeaser.imageUrl?.let { imageUrl ->
      Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
      ) {
        // Coil loads the URL as an ARGB_8888 bitmap. FillWidth spans the width and lets the height
        // follow the image's aspect ratio. A null description marks the image as decorative.
        AsyncImage(
          modifier = Modifier.fillMaxWidth(),
          model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build(),
          contentDescription = null,
          contentScale = ContentScale.FillWidth
        )
        // As the later child of the Box, the wave is drawn over the image at teaser_wave_height.
        Image(
          modifier = Modifier
              .fillMaxWidth()
              .height(height = waveHeight)
              .graphicsLayer {
                // Mirrors the wave horizontally.
                rotationY = 180f
              },
          painter = painterResource(id = R.drawable.ic_wave_bottom),
          contentDescription = "",
          colorFilter = ColorFilter.tint(color = assortmentTeaser.backgroundColor?.let { Color(it) } ?: taltenexBlue),
          contentScale = ContentScale.FillWidth
        )
      }
    }
    // The background modifier comes before padding, so the color also fills the padded area.
    StoreDetailInfoWidget(
      subline = assortmentTeaser.overline,
      headline = assortmentTeaser.headline,
      copy = assortmentTeaser.copyText,
      modifier = Modifier
        .background(
          color = assortmentTeaser.backgroundColor?.let { Color(it) } ?: taltenexBlue
        )
        .padding(
          start = grid16,
          end = grid16,
          top = topPadding,
          bottom = bottomPadding
        ),
    )
  }
}

/**
 * Preview for the StoreDiversificationWidget
 */
@Preview(group = "FilialFinder", name = "StoreDiversificationWidgetPreview", showBackground = true)
@Composable
fun StoreDiversificationWidgetPreview() {
  // All fields null shows the image-less layout with the TaltenexBlue fallback background.
  StoreDiversificationWidget(
    assortmentTeaser = AssortmentTeaserData(
      backgroundColor = null,
      imageUrl = null,
      overline = null,
      headline = null,
      copyText = null,
    )
  )
}
