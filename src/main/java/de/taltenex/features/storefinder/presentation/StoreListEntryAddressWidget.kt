/*
 * Renders a store address as a column of text lines that all share one style: each street entry
 * gets its own line, followed by a row holding zip and city. Any null piece is skipped rather than
 * shown as blank, so a null street list gives no street lines.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.presentation.theme.storeListEntryAddressLocation

@Preview(name = "StoreListEntryAddressWidgetPreview", group = "FilialFinder", showBackground = true)
@Composable
fun StoreListEntryAddressWidgetPreview() {
    // The preview passes one street plus zip and city, so every branch of the widget is drawn.
    StoreListEntryAddressWidget(listOf("Musterstrasse 12"), "12345", "Musterhausen")
}

@Composable
fun StoreListEntryAddressWidget(
    streetAddress: List<String>?,
    zip: String?,
    city: String?
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        streetAddress?.forEach { street ->
            Text(text = street, style = storeListEntryAddressLocation)
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            zip?.let {
                Text(text = it, style = storeListEntryAddressLocation)
                // The 4 dp gap sits inside the zip block, so a null zip leaves the city flush at
                // the row start with no leading space.
                Spacer(modifier = Modifier.width(4.dp))
            }
            city?.let { Text(text = it, style = storeListEntryAddressLocation) }
        }
    }
}
