/*
 * Draws a round 16 dp color swatch inside a grey border. When showLine is set, a grey diagonal
 * line is drawn over the fill, as in the green preview.
 */
package de.taltenex.features.product_list.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.features.common.ext.fromHex
import de.taltenex.presentation.theme.taltenexMidGrey

@Composable
fun ProductColorWidget(color: Color, showLine: Boolean = false) {
    // The 16 dp radius on a 16 dp box is clamped to half the size, so the swatch is a circle.
    val shape = RoundedCornerShape(16.dp)
    // Modifier order matters. The 1 dp border takes the outer 16 dp, then the 2 dp padding shrinks
    // the fill to 12 dp, leaving a 1 dp gap between border and color.
    Box(
        modifier = Modifier
            .size(16.dp)
            .border(
                BorderStroke(1.dp, taltenexMidGrey), shape
            )
            .padding(2.dp)
            .background(color = color, shape = shape)
            .drawWithContent {
                // Content is drawn first so the line lies on top of the fill. Because this follows
                // the padding, size is the inner 12 dp area and the line stays inside the border.
                drawContent()
                // Diagonal strike-through line from bottom-left to top-right
                if (showLine) {
                    // This width is in pixels, not dp, so the line gets thinner relative to the
                    // swatch on denser screens.
                    val stroke = 1.0f
                    drawLine(
                        color = taltenexMidGrey,
                        start = Offset(0.0f, size.height),
                        end = Offset(size.width, 0.0f),
                        strokeWidth = stroke
                    )
                }
            }
    )
}

@Composable
@Preview
fun ProductColorWidgetAvailablePreview() {
    // Previews a swatch parsed from a hex string without the strike-through line.
    ProductColorWidget(color = Color.fromHex("#ff0099"))
}

@Composable
@Preview
fun ProductColorWidgetNotAvailablePreview() {
    ProductColorWidget(color = Color.Green, showLine = true)
}
