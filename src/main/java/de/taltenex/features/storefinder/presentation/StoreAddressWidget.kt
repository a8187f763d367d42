/*
 * Lays out a store's address as a left-aligned column: the store name in upper case, one text per
 * address line, then postal code and city on a shared row. Each part is optional, and a null part
 * is simply left out.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview

import de.taltenex.R
import de.taltenex.presentation.theme.addressLocation
import de.taltenex.presentation.theme.addressStoreName

@Composable
fun StoreAddressWidget(
    storeName: String?,
    addressLines: List<String>?,
    postalCode: String?,
    city: String?
) {
    val grid24 = dimensionResource(id = R.dimen.grid_24)
    val grid16 = dimensionResource(id = R.dimen.grid_16)
    val grid4 = dimensionResource(id = R.dimen.grid_4)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = grid16, top = grid24, end = grid16, bottom = grid24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // uppercase() converts independently of the locale, for example Musterladen becomes
        // MUSTERLADEN. The grid_4 gap below exists only when a name is present.
        storeName?.let {
            Text(
                text = storeName.uppercase(),
                modifier = Modifier.padding(bottom = grid4),
                style = addressStoreName
            )
        }
        // A null or empty list emits no lines, and entries appear in list order.
        addressLines?.forEach {
            Text(text = it, style = addressLocation)
        }
        // The row is still emitted when both postal code and city are null, leaving an empty row
        // at the bottom.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            postalCode?.let {
                Text(text = it, style = addressLocation)
                // The gap belongs to the postal code branch, so without a postal code the city
                // starts flush at the left instead of being indented. With data it reads 20457, a
                // grid_4 gap, then Hamburg.
                Spacer(modifier = Modifier.width(grid4))
            }
            city?.let {
                Text(text = city, style = addressLocation)
            }
        }
    }
}

@Preview(
    name = "StoreAddressWidgetPreview",
    group = "FilialFinder",
    showBackground = true
)
@Composable
fun StoreAddressWidgetPreview() {
    StoreAddressWidget(
        storeName = "Musterladen",
        addressLines = listOf("Musterstrasse 12"),
        postalCode = "20457",
        city = "Hamburg"
    )
}
