/*
 * Shows a product's per-unit price as one line of small, dark grey, centred text, plus a preview
 * with sample data. It draws nothing when the price has no per-unit text. Screen readers get the
 * accessibility text when it is present and the visible text otherwise. The font size is passed
 * through maxSize22.
 */
package de.taltenex.features.product_list.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import de.taltenex.features.product.domain.model.ProductPrice
import de.taltenex.model.utils.maxSize22
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.regularXxxs

@Composable
fun ProductPricePerUnit(
    modifier: Modifier = Modifier,
    productPrice: ProductPrice
) {
    // Returning early from the composable emits no UI when perUnitDisplay is null, so callers need
    // no null check.
    val perUnitDisplay = productPrice.perUnitDisplay ?: return

    Row(
        modifier = modifier
            .semantics {
                // Falling back to the visible string means the row still gets a description when
                // no accessibility text is supplied.
                this.contentDescription =
                    productPrice.perUnitA11y ?: perUnitDisplay
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Additional price information
        Text(
            text = perUnitDisplay,
            style = regularXxxs.copy(
                color = taltenexDarkGrey,
                fontSize = regularXxxs.fontSize.maxSize22
            ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Both strings are set here, so the preview takes the path where perUnitA11y replaces the visible
 * text.
 */
@Composable
@Preview
fun ProductPricePerUnitPreview() {
    ProductPricePerUnit(
        modifier = Modifier.fillMaxWidth(),
        productPrice = ProductPrice(
            currentDisplay = "200 €",
            strikeDisplay = null,
            perUnitDisplay = "10 € / kg",
            perUnitA11y = "Preis pro  kg: 10 €"
        ),
    )
}
