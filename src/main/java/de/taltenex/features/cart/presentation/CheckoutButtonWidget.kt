/*
 * A cart footer: a label and the total on one row, then a green checkout button below. The total
 * string is shown exactly as given, with no formatting here. A click wraps checkoutLink in
 * Event.OpenTarget with Targets.Checkout and passes it to onEvent; the widget keeps no state.
 */
package de.taltenex.features.cart.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.presentation.theme.regularXs
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexWhite

/**
 * Total price and the checkout button. A click sends the checkout link on as
 * Targets.Checkout, which the cart fragment opens.
 */
@Composable
fun CheckoutButtonWidget(
    totalPriceValue: String,
    checkoutLink: String,
    onEvent: (Event) -> Unit,
) {
    // spacedBy(16.dp) puts a 16 dp gap between the price row and the button, inside the 16 dp
    // outer padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(taltenexWhite)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // SpaceBetween pushes the label to the start and the price to the end, and
        // CenterVertically lines up their text.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.cart_checkout_total),
                style = regularXs.copy(color = taltenexBlack),
            )
            Text(text = totalPriceValue, style = regularXs.copy(color = taltenexBlack))
        }
        // Each composition builds a new lambda, so the click sends the checkoutLink from the
        // latest composition.
        FixedHeightButtonWidget(
            label = stringResource(R.string.cart_checkout_button),
            color = taltenexGreen,
            contentColor = taltenexWhite,
            onClick = { onEvent(Event.OpenTarget(Event.Targets.Checkout(checkoutLink))) },
        )
    }
}
