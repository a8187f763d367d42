/*
 * Shows an availability badge image chosen by the device language, with an optional accessibility
 * description. Nothing at all is emitted when no image applies.
 */
package de.taltenex.features.product_list.presentation

import android.content.isDeviceLanguageNL
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.taltenex.features.product.common.ProductAvailability

@Composable
fun ProductBadgeWidget(modifier: Modifier = Modifier, availability: ProductAvailability?) {
    val isDeviceLangNL = LocalContext.current.isDeviceLanguageNL()
    // Dutch devices use nlImageResourceId and all others use imageResourceId. A null availability
    // gives null either way.
    val imageResId: Int? = if (isDeviceLangNL) {
        availability?.nlImageResourceId
    } else {
        availability?.imageResourceId
    }
    // A null id, from no availability or no image for this language, emits nothing, not even an
    // empty Column.
    if (imageResId != null) {
        // The description stays null when the availability has no text resource.
        val contentDescription = availability?.a11yTextResId?.let { stringResource(it) }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = imageResId),
                contentDescription = contentDescription
            )
        }
    }
}

@Composable
@Preview
fun ProductBadgeWidgetPreview() {
    ProductBadgeWidget(availability = ProductAvailability.OUT_OF_STOCK)
}

@Composable
@Preview
fun ProductBadgeWithoutWidgetPreview() {
    // Previews the empty case, which draws nothing.
    ProductBadgeWidget(availability = null)
}
