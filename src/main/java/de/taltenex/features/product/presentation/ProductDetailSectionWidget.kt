/*
 * Renders one product detail section as a column with an optional square, cropped image above
 * optional HTML text, each drawn only when its input is non-blank. Padding applies to the sides
 * and bottom only.
 */
package de.taltenex.features.product.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import de.taltenex.R
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.presentation.theme.taltenexBlack

@Composable
fun ProductDetailSectionWidget(
  imageUrl: String?,
  contentDescription: String?,
  html: String?,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // isNullOrBlank skips null, empty and whitespace-only URLs, so no empty image slot is
    // reserved.
    if (!imageUrl.isNullOrBlank()) {
      // The square is measured before the padding, so the 16 dp gap lies inside it: at 300 dp
      // width the slot is 300 dp tall, leaving 284 dp for the image.
      AsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxWidth().aspectRatio(1f).padding(bottom = 16.dp),
      )
    }

    // Text uses a fixed 15 sp light font in the theme black, passed as an ARGB int.
    if (!html.isNullOrBlank()) {
      HtmlTextWidget(
        rawText = html,
        modifier = Modifier.fillMaxWidth(),
        textSize = 15.sp,
        lineHeight = 20.sp,
        fontId = R.font.interstate_light,
        textColor = taltenexBlack.toArgb(),
      )
    }
  }
}

@Preview(showBackground = true)
@Composable
private fun ProductDetailSectionWidgetPreview() {
  ProductDetailSectionWidget(
    html = "<b>100% Baumwolle</b><br>Maschinenwäsche bei 40°C",
    imageUrl = null,
    contentDescription = null,
  )
}
