/*
 * Shows a product image loaded asynchronously through Coil, filling the bounds of the given
 * modifier, over a background colour kept in composable state.
 */
package de.taltenex.features.product_list.presentation

import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import coil.compose.AsyncImage
import coil.request.ImageRequest

import de.taltenex.features.common.domain.model.Image
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun ProductImageWidget(modifier: Modifier, contentDescription: String?, image: Image) {

    // Held in remember so the white set on success survives recomposition; while loading or after
    // a failed load the background stays light grey.
    var backgroundColor by remember { mutableStateOf(taltenexLightGrey) }

    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .addHeader(
                "x-ef-qa-app",
                "YOUR_QA_APP_KEY",
            ).data(image.src)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build(),
        contentDescription = contentDescription,
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        // the grey placeholder background turns white once the image has loaded
        onSuccess = { backgroundColor = taltenexWhite }
    )
}
