/*
 * Shows a product's price in a centered, wrapping row: only the current price when there is no
 * strike price, otherwise the crossed-out old price, a fixed gap, then the current price in a
 * separate style. Each price is drawn by SinglePriceWidget, which sets a localized accessibility
 * description and, for the old price, paints a red diagonal over the text. Two previews cover both
 * layouts.
 */
package de.taltenex.features.product_list.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.product.domain.model.ProductPrice
import de.taltenex.model.utils.maxSize30
import de.taltenex.presentation.theme.priceCurrent
import de.taltenex.presentation.theme.priceNew
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.regularXs

/**
 * Horizontal gap between the old and the new price, used only when a strike price exists.
 */
val PRICE_STRIKE_SPACING = 6.dp

@Composable
fun ProductPriceWidget(
    modifier: Modifier = Modifier,
    productPrice: ProductPrice,
    fontSize: TextUnit = regularXs.fontSize.maxSize30,
) {
    // FlowRow lets the new price wrap under the old one when the width is too small, keeping both
    // centered.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalArrangement = Arrangement.Center,
    ) {
        if (productPrice.strikeDisplay == null) {
            SinglePriceWidget(
                priceString = productPrice.currentDisplay,
                textStyle = priceCurrent.copy(
                    fontSize = fontSize,
                ),
                strikeThrough = false,
                description = stringResource(
                    R.string.pds_sticky_button_a11y_price,
                    productPrice.currentDisplay,
                ),
            )
        } else {
            // The old price keeps the priceCurrent style and gets the diagonal, while the new
            // price switches to priceNew.
            SinglePriceWidget(
                priceString = productPrice.strikeDisplay,
                textStyle = priceCurrent.copy(
                    fontSize = fontSize,
                ),
                strikeThrough = true,
                description = stringResource(
                    R.string.pds_sticky_button_a11y_old_price,
                    productPrice.strikeDisplay,
                ),
            )

            Spacer(Modifier.width(PRICE_STRIKE_SPACING))

            SinglePriceWidget(
                priceString = productPrice.currentDisplay,
                textStyle = priceNew.copy(
                    fontSize = fontSize,
                ),
                strikeThrough = false,
                description = stringResource(
                    R.string.pds_sticky_button_a11y_new_price,
                    productPrice.currentDisplay,
                ),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ProductPriceWithOutStrikeWidgetPreview() {
    // A null second argument gives the layout with just one price.
    ProductPriceWidget(
        productPrice = ProductPrice("666 €", null, null, null),
        fontSize = regularM.fontSize.maxSize30,
    )
}

@Preview(showBackground = true)
@Composable
fun ProductPriceWithStrikeWidgetPreview() {
    // This preview differs from the previous one by a non-null second constructor argument and
    // full width.
    ProductPriceWidget(
        modifier = Modifier.fillMaxWidth(),
        productPrice = ProductPrice("666 €", "888 €", null, null),
    )
}

@Composable
fun SinglePriceWidget(
    priceString: String,
    textStyle: TextStyle,
    strikeThrough: Boolean = false,
    description: String,
) {
    // maxLines = 1 keeps each price on a single line, so the diagonal crosses exactly one line of
    // text.
    Text(
        text = priceString,
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                this.contentDescription = description
            }
            .drawWithContent {
                // The content is drawn first, so the line lands on top of the text.
                drawContent()
                // Diagonal red line across the text to mark a crossed-out price
                if (strikeThrough) {
                    // Coordinates are pixels. The line runs from 10 above the bottom left corner
                    // to 10 below the top right corner; for text 40 tall and 100 wide, that is (0,
                    // 30) to (100, 10).
                    drawLine(
                        color = Color.Red,
                        start = Offset(0f, this.size.height - 10),
                        end = Offset(this.size.width, 10f),
                        strokeWidth = 2f,
                    )
                }
            },
        maxLines = 1,
        style = textStyle,
    )
}
