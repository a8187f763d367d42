/*
 * Shows a product image from a URL via Coil, scaled to fit on a white background that fills the
 * box, with the request built once per URL and ARGB_8888 bitmaps.
 */
package de.taltenex.features.product.presentation

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun ProductDetailImage(
  url: String,
  modifier: Modifier = Modifier,
  crossfade: Boolean,
) {
  val context = LocalContext.current
  // Keyed on url only, so changing crossfade alone keeps the earlier request.
  val imageRequest = remember(url) {
    ImageRequest.Builder(context)
      .data(url)
      .bitmapConfig(Bitmap.Config.ARGB_8888)
      .crossfade(crossfade)
      .build()
  }

  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart,
  ) {
    // Fit keeps the whole image visible, and any uncovered area shows the white background.
    AsyncImage(
      model = imageRequest,
      contentDescription = null,
      contentScale = ContentScale.Fit,
      alignment = Alignment.Center,
      modifier = Modifier
        .background(taltenexWhite)
        .fillMaxSize(),
    )
  }
}
