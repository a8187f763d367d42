/*
 * Draws a cart item's discounts as label and price rows in red, followed by the total discount
 * amount aligned to the end, with grey dividers between the sections. Nothing is drawn when the
 * item has no discounts. The column also gets one spoken description built from every discount and
 * the total. A preview at the end renders the widget with sample data.
 */
package de.taltenex.features.cart.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.cart.domain.model.CartItem
import de.taltenex.features.cart.domain.model.Discount
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXxs
import de.taltenex.presentation.theme.regularXs

@Composable
fun CartAdjustmentWidget(
    cartItem: CartItem
) {
    val discounts = cartItem.discounts
    // The early return runs before any layout, so a null or empty list leaves no dividers or
    // spacing behind. Inside the else branch, discounts is smart-cast to non-null.
    if(discounts.isNullOrEmpty()){ return }else{
        // Whole widget is read as one paragraph by screen readers
        val paragraphContentDescription = "${
            discounts.joinToString(", ") {
                "${it.label}, ${it.price}"
            }
        }, ${stringResource(R.string.product_cart_a11y_price)}" + (cartItem.totalDiscountPrice ?: "")


    // The description joins each discount as "label, price", then appends the price string
    // resource and the total with no separator between them. The preview data gives "example 1,
    // 23,23 €, example 2, 23,23 €, " followed by the resource text and "23,23 €". A null total
    // adds nothing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(taltenexWhite)
            .semantics { contentDescription = paragraphContentDescription },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        HorizontalDivider(thickness = 1.dp, color = taltenexLightGrey)
        // This spacer adds to each row's own 8dp spacer. The first discount therefore sits 16dp
        // below the divider, and later rows sit 8dp apart.
        Spacer(modifier = Modifier.height(8.dp))
        discounts.forEach { item ->
            Spacer(modifier = Modifier.height(8.dp))
            // SpaceBetween pins the label to the start and the price to the end, and the 16dp end
            // padding keeps the price off the edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = item.label,
                    style = lightXxs.copy(color = taltenexRed)
                )
                Text(
                    text = item.price,
                    style = lightXxs.copy(color = taltenexRed)
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(thickness = 1.dp, color = taltenexLightGrey)
        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth().background(taltenexWhite)
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // A null total still draws this row with empty text, so the closing spacing and
            // divider stay in place.
            Text(text = cartItem.totalDiscountPrice ?: "", style = regularXs)
        }

        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(thickness = 1.dp, color = taltenexLightGrey)
    }
}

}

/**
 * The preview uses two discounts and a non-null total, so both the list and the total row appear.
 */
@Composable
@Preview
fun CartAdjustmentWidgetPreview() {
    CartAdjustmentWidget(
        cartItem = CartItem(
            variantId = "2",
            optionId = "2",
            trackingInfo = null,
            dateAdded = "2023-01-01",
            quantity = 2,
            product = null,
            altText = null,
            discounts = listOf(
                Discount(label = "example 1", price = "23,23 €"),
                Discount(label = "example 2", price = "23,23 €")
            ),
            totalDiscountPrice = "23,23 €",
            totalPrice = "23,23 €",
            hintTexts = null
        )
    )
}
