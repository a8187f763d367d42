/*
 * Renders a horizontally scrolling row of color swatches for a product, with one tile per
 * ProductColorUi. Each tile shows a solid color square until its remote image loads. It marks the
 * selected color with a grey border and out-of-stock colors with a diagonal strike line. Tapping
 * an unselected tile reports a SwitchColor target through onEvent, and the caller is expected to
 * supply the updated list.
 */
package de.taltenex.features.product.presentation

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.product_list.presentation.dpToNonScalingDp
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite

@Composable
internal fun ColorPickerRow(
    modifier: Modifier = Modifier,
    productName: String,
    colors: List<ProductColorUi>,
    onEvent: (Event) -> Unit,
) {

    // The 16dp spacers are list items, so they scroll away with the swatches rather than staying
    // fixed at the edges; the bottom padding is added after any caller modifiers.
    LazyRow(modifier = modifier.padding(bottom = 24.dp)) {
        //Start padding
        item { Spacer(modifier = Modifier.width(16.dp)) }

        // Each color is rendered with the same productName so every tile's accessibility label
        // names the product.
        items(colors) { item ->
            ProductColorItem(item, productName, onEvent)
        }

        //End padding
        item { Spacer(modifier = Modifier.width(16.dp)) }
    }
}

@Composable
fun ProductColorItem(
    item: ProductColorUi,
    productName: String,
    onEvent: (Event) -> Unit,
) {
    // Sizes tiles so about four and a half fit across the screen after subtracting 24dp; for a
    // 360dp-wide screen this gives (360 - 24) / 4.5 ≈ 74.7dp per tile, including the 4dp padding
    // on each side.
    val viewSize = (LocalConfiguration.current.screenWidthDp.dp - 16.dp - 8.dp) / 4.5f
    // Keyed on imageUrl, so a new URL resets the flag and the color swatch shows again until that
    // image loads.
    val visible = remember(item.imageUrl) { mutableStateOf(true) }

    val delimiter = stringResource(id = R.string.pds_a11y_colorview_name_color_delimiter)
    val purchaseHint = stringResource(id = R.string.pds_a11y_colorview_outofstock_suffix)
    // The comma-prefixed suffix is appended only for out-of-stock colors; otherwise the label ends
    // at the color name.
    val purchaseHintText = if(item.outOfStock) ", $purchaseHint" else ""
    // For example, "Shirt", the delimiter string and "Blue" yield "Shirt <delimiter> Blue",
    // followed by ", <suffix>" when out of stock.
    val description = "$productName $delimiter ${item.colorLabel}$purchaseHintText"
    val interactionSource = remember { MutableInteractionSource() }


    Box(
        modifier = Modifier
            .size(viewSize)
            .padding(4.dp)
            .border(
                width = 1.dp,
                shape = RoundedCornerShape(4.dp),
                color = if (item.selected) taltenexGrey else taltenexWhite)
            .drawWithContent {
                // Content is drawn first so the strike line lies on top of the swatch and image.
                drawContent()
                if (item.outOfStock) {
                    // Runs from bottom-left to top-right, inset 4 pixels from the tile's drawn
                    // edges.
                    drawLine(
                        color = taltenexMidGrey,
                        start = Offset(
                            4f,
                            size.height - 4f,
                        ),
                        end = Offset(size.width - 4f, 4f),
                        strokeWidth = 1.dp.toPx()
                    )
                }
            }
            .semantics {
                contentDescription = description
                // Exposes the selection state to accessibility services as well as through the
                // border color.
                selected = item.selected
            }
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                enabled = !item.selected
            ) {
                // Only reachable for unselected tiles because clickable is disabled when
                // item.selected is true.
                onEvent(Event.OpenTarget(Event.Targets.SwitchColor(item.partNumber)))
            },
        contentAlignment = Alignment.Center
    ) {

        //Draw with async color, until the Async image is being loaded
        if (visible.value) Box(modifier = Modifier
            .size(70.dp)
            .background(Color(item.colorInt), shape = RoundedCornerShape(4.dp)))

        // A successful load hides the fallback color box; an error keeps or restores it, so a
        // failed image still leaves the color visible.
        AsyncImage(
            modifier = Modifier
                .fillMaxSize()
                .padding(dpToNonScalingDp(8)),
            onSuccess = {
                visible.value = false
            },
            onError = {
                visible.value = true
            },

            model = ImageRequest.Builder(LocalContext.current)
                .addHeader(
                    "x-ef-qa-app",
                    "YOUR_QA_APP_TOKEN"
                )
                .data(item.imageUrl)
                .crossfade(150)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}
