/*
 * Draws an 80 dp product image box and dims the image with DISABLED_ALPHA when the product cannot
 * be bought. In preview or inspection mode, a light grey box takes the place of the loaded image.
 * This lets the two preview functions render without loading image.src.
 */
package de.taltenex.features.core.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import de.taltenex.common.Constants.DISABLED_ALPHA
import de.taltenex.features.common.domain.model.Image
import de.taltenex.presentation.theme.taltenexLightGrey

@Composable
fun ProductImageBoxWidget(
    image: Image,
    purchasable: Boolean = true
) {
    val isInPreviewMode = LocalInspectionMode.current
    Box(
        modifier = Modifier.size(80.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only at runtime does AsyncImage load image.src, with altText as its accessibility
        // description.
        if (!isInPreviewMode) {
            AsyncImage(
                model = image.src,
                contentDescription = image.altText,
                modifier = Modifier.then(if (!purchasable) {
                    Modifier.alpha(DISABLED_ALPHA)
                } else Modifier)
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(taltenexLightGrey)
            )
        }
    }
}

@Preview
@Composable
fun ProductImageBoxWidgetNotPurchasablePreview() {
    // Both previews pass the same image and differ only in purchasable. Alpha is applied only to
    // AsyncImage, and inspection mode draws the grey box instead, so the two previews look
    // identical.
    ProductImageBoxWidget(
        image = Image("", null, null, null),
        purchasable = false
    )
}

@Preview
@Composable
fun ProductImageBoxWidgetPreview() {
    ProductImageBoxWidget(
        image = Image("", null, null, null),
        purchasable = true
    )
}
