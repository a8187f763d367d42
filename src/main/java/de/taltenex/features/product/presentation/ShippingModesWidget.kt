/*
 * Renders shipping options as a padded column with one row per ship mode, showing the label at the
 * start and the price text at the row's end. A preview feeds it two sample modes.
 */
package de.taltenex.features.product.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.lightXs

@Composable
fun ShippingModesWidget(
    shipModes: List<ProductDetail.ShipMode>,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then start, end and bottom padding. An empty list
    // still yields an empty column that keeps its 16dp bottom padding.
    Column(
        modifier = modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows follow list order. Each row adds 4dp bottom spacing, so consecutive modes sit 4dp
        // apart.
        shipModes.forEach { mode ->

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1f gives the label all the width the price text leaves, which pushes the
                // price to the row's end and makes long labels wrap.
                Text(
                    text = mode.label,
                    modifier = Modifier.weight(1f),
                    style = lightXs.copy(color = taltenexBlack)
                )
                Text(
                    text = mode.priceInfo,
                    style = lightXs.copy(color = taltenexBlack)
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun ShippingModesWidgetPreview() {
    ShippingModesWidget(
        shipModes = listOf(
            ProductDetail.ShipMode(
                label = "Standardlieferung",
                priceInfo = "ab 3,95 €"
            ),
            ProductDetail.ShipMode(
                label = "Expresslieferung",
                priceInfo = "ab 7,95 €"
            ),
        )
    )
}
