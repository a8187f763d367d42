/*
 * Shows the shipping-cost note as small, dark-grey, underlined text that runs the given callback
 * when tapped. For accessibility, screen readers get a description and a hint joined by a comma
 * instead of the visible note. The preview renders it with a callback that does nothing.
 */
package de.taltenex.features.product.presentation

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale

import de.taltenex.R
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.lightXxs

@Composable
fun ShippingCostWidget(onShippingClick: () -> Unit) {
    val description = stringResource(R.string.shipping_cost_note_a11y)
    val descriptionHint = stringResource(R.string.shipping_cost_note_a11y_hint)
    val note = stringResource(R.string.shipping_cost_note)
    // copy keeps the rest of the lightXxs style and overrides only the color and the decoration.
    val style = lightXxs.copy(color = taltenexDarkGrey, textDecoration = TextDecoration.Underline)
    Text(
        text = note,
        modifier = Modifier
            .semantics {
                // Setting contentDescription makes screen readers announce this string instead of
                // the visible note text.
                contentDescription = "$description, $descriptionHint"
            }
            .clickable { onShippingClick() },
        style = style
    )
}

@Preview
@PreviewFontScale
@Composable
fun ShippingCostWidgetPreview() {
    ShippingCostWidget { }
}
