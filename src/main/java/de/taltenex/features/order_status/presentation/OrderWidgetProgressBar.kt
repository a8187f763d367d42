/*
 * Draws an 8dp-tall horizontal progress bar as a rounded track with a second rounded box on top
 * that fills the fraction `progress` of its width. The fill is either a solid color or a repeating
 * diagonal gradient. The two previews show each variant, with `progress` taken from an order
 * state's `toCurrentProcess` result.
 */
package de.taltenex.features.order_status.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.features.order_status.data.remote.toCurrentProcess
import de.taltenex.features.order_status.domain.model.OrderState
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexLightGrey

@Preview(showBackground = true, name = "Order Progressbar", group = "Components")
@Composable
fun NonStripedPreview() {
    // Solid variant: the fill is drawn with `progressColor`.
    OrderWidgetProgressBar(
        OrderState.PreparedForShipping.toCurrentProcess(false),
        backgroundColor = taltenexBluishGrey.copy(alpha = 0.24f),
        progressColor = taltenexGreen
    )
}

@Preview(showBackground = true, name = "Order Progressbar Striped", group = "Components")
@Composable
fun StripedPreview() {
    // With `striped = true` the fill draws the gradient and does not use `progressColor`.
    OrderWidgetProgressBar(
        progress = OrderState.Processing.toCurrentProcess(false),
        backgroundColor = taltenexBluishGrey.copy(alpha = 0.24f),
        progressColor = taltenexGreen,
        striped = true
    )
}

/**
 * `progress` is the fraction of the track's width to fill, so 0.5 on a 300dp track gives a 150dp
 * fill.
 */
@Composable
fun OrderWidgetProgressBar(
    progress: Float,
    backgroundColor: Color,
    progressColor: Color,
    striped: Boolean = false
) {
    // Clipping comes before `background`, so the track color follows the 16dp corners; on an 8dp
    // height this rounds the ends fully.
    Box(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .fillMaxWidth()
            .height(8.dp),
    ) {
        // Filled part; the striped variant uses a repeating diagonal gradient instead of a solid color
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(16.dp))
                .then(other = if (striped) {
                    // The gradient runs from (10, 0) to (22, -22) px, which is 12 px right and 22
                    // px up, so its color bands slant. `TileMode.Repeated` repeats the
                    // white–grey–white band along the whole fill.
                    Modifier.background(
                        Brush.linearGradient(
                            colors = listOf(
                                Color.White,
                                taltenexLightGrey,
                                Color.White
                            ),
                            start = Offset(10f, 0.0f),
                            end = Offset(22f, -22f),
                            tileMode = TileMode.Repeated
                        )
                    )
                } else {
                    // Solid fill; only this branch reads `progressColor`.
                    Modifier.background(progressColor)
                })
                .fillMaxWidth(progress)
                .height(8.dp)
        )
    }
}
