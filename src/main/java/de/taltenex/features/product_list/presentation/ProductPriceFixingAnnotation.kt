/*
 * Shows an optional annotation as centered dark-grey text inside a row, and draws nothing when the
 * text is null or blank. Two previews show the text with and without a leading asterisk.
 */
package de.taltenex.features.product_list.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import de.taltenex.model.utils.maxSize18
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.regularXxxs

@Composable
fun ProductPriceFixingAnnotation(modifier: Modifier = Modifier, text: String?) {
    // Returning early emits no composable, so a missing or whitespace-only text leaves no empty
    // row or spacing.
    if (text.isNullOrBlank()) return

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The caller's modifier is applied to the row, not the text. Color and centering are set
        // through the copied style rather than through Text parameters.
        Text(
            text = text,
            style = regularXxxs.copy(
                fontSize = regularXxxs.fontSize.maxSize18,
                color = taltenexDarkGrey,
                textAlign = TextAlign.Center,
            )
        )
    }
}

@Composable
@Preview
fun ProductPriceFixingAnnotationWithAsteriskPreview() {
    ProductPriceFixingAnnotation(
        text = "*Preisbindung aufgehoben",
    )
}

@Composable
@Preview
fun ProductPriceFixingAnnotationWithoutAsteriskPreview() {
    ProductPriceFixingAnnotation(
        text = "Preisbindung aufgehoben",
    )
}
