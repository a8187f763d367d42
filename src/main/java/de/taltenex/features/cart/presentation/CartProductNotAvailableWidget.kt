/*
 * Renders a centered notice card made of a headline, a subline and a tappable action line with a
 * red arrow, all taken from the caller as plain strings. Taps on the action line go to the
 * caller's onClick. The widget holds no state, so each recomposition only reflects its arguments.
 * A preview composable fills it with string resources.
 */
package de.taltenex.features.cart.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXxs
import de.taltenex.presentation.theme.regularXs

/**
 * Strings are shown exactly as given, with no fallback for empty values. Because onClick defaults
 * to a no-op, a caller that omits it gets an action row that still shows tap feedback but does
 * nothing.
 */
@Composable
fun CartProductNotAvailableWidget(
    headline: String,
    subline: String,
    action: String,
    onClick: () -> Unit = {}
) {
    // This outer column paints a 16dp light grey margin around the white inner card.
    Column(
        Modifier
            .background(taltenexLightGrey)
            .padding(16.dp)
    ) {
        Column(
            Modifier
                .background(taltenexWhite)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Together with the card's 16dp padding, this spacer leaves 32dp above the headline.
            Spacer(Modifier.height(16.dp))
            Text(
                text = headline,
                style = regularXs.copy(
                    color = taltenexBluishGrey
                ),
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(8.dp))
            Text(
                text = subline,
                style = lightXxs.copy(
                    color = taltenexBluishGrey
                ),
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(24.dp))
            // fillMaxWidth makes the whole card width the tap target, while Arrangement.Center
            // keeps the text and arrow grouped in the middle.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { onClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = action,
                    style = regularXs.copy(
                        color = taltenexRed
                    ),
                    textAlign = TextAlign.Center
                )
                // The arrow has no content description, so accessibility services announce only
                // the action text.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right_red_18),
                    contentDescription = null,
                    tint = taltenexRed,
                )
            }
            // With the card's padding, this spacer leaves 40dp between the action row and the
            // card's bottom edge.
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Preview
@Composable
fun CartProductNotAvailableWidgetPreview() {
    // onClick is left at its default, so tapping the action in the preview has no effect.
    CartProductNotAvailableWidget(
        headline = stringResource(R.string.cart_checkout_waring_headline_1),
        subline = stringResource(R.string.cart_checkout_warning_copy_1),
        action = stringResource(R.string.cart_checkout_warning_add_to_wishlist)
    )
}
