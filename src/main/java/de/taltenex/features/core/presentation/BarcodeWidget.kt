/*
 * Draws a barcode for a string as a full-width image of fixed height. It stretches a bitmap that
 * BarcodeHelper renders at 600 by 176 pixels.
 */
package de.taltenex.features.core.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import de.taltenex.view.shared.BarcodeHelper

private const val BARCODE_BITMAP_WIDTH = 600
private const val BARCODE_BITMAP_HEIGHT = 176

@Composable
fun BarcodeImage(
    value: String,
    modifier: Modifier = Modifier,
    height: Dp = 56.dp,
) {
    // The bitmap is keyed on value, so it is rebuilt only when the barcode text changes, not on
    // every recomposition.
    val bitmap = remember(value) {
        BarcodeHelper.createBarcode(
            barcode = value,
            viewWidth = BARCODE_BITMAP_WIDTH,
            viewHeight = BARCODE_BITMAP_HEIGHT,
        )
    }
    // When createBarcode returns null, nothing is emitted.
    if (bitmap != null) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = modifier
                .fillMaxWidth()
                .height(height),
            contentScale = ContentScale.FillBounds,
        )
    }
}
