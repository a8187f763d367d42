/*
 * Renders a product label as a small one-line text badge, taking its background and text colors
 * from the label's optional hex values. Missing colors fall back to a gray background and black
 * text. The font size is the regularXxxs style size passed through maxSize18. Two previews show
 * the colored case and the fallback case.
 */
package de.taltenex.features.product_list.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import de.taltenex.features.common.ext.fromHex
import de.taltenex.features.product.domain.model.ProductLabel
import de.taltenex.model.utils.maxSize18
import de.taltenex.presentation.theme.regularXxxs
import de.taltenex.features.common.domain.model.HexColor

@Composable
fun ProductLabelWidget(productLabel: ProductLabel) {
    // The fallback to gray applies when either backgroundColor or its hex is null, which the
    // second preview covers by setting both colors to null.
    val backgroundColor: Color = productLabel.backgroundColor?.hex?.let { Color.fromHex(it) } ?: Color.Gray
    val textColor: Color = productLabel.textColor?.hex?.let { Color.fromHex(it) } ?: Color.Black

    val fontSize: TextUnit = regularXxxs.fontSize.maxSize18

    // Merging descendants lets accessibility services treat the badge as one node. Background
    // comes before padding, so the rounded colored area also covers the 4dp by 2dp inset.
    Box(
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .background(backgroundColor, RoundedCornerShape(2.dp))
            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // A long text is cut to one line with an ellipsis, while the full text stays available as
        // the content description.
        Text(
            text = productLabel.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = regularXxxs.copy(
                fontSize = fontSize,
            ),
            color = textColor,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = productLabel.text
                },
        )
    }
}

@Composable
@Preview
fun ProductLabelWidgetPreview() = ProductLabelWidget(
    productLabel = ProductLabel(
        text = "Test",
        backgroundColor = HexColor("00FF00"),
        textColor = HexColor("FF0000"),
    )
)

@Composable
@Preview
fun ProductLabelWidgetWithoutColorsPreview() = ProductLabelWidget(
    productLabel = ProductLabel(
        text = "Test",
        backgroundColor = null,
        textColor = null,
    )
)
