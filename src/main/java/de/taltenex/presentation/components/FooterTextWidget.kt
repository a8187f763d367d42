/*
 * Draws one line of footer text centred across the full width on a light grey band, using the
 * extra-small light style recoloured bluish grey. The preview passes a sample version string.
 */
package de.taltenex.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.lightXxs

@Composable
fun FooterTextWidget(footerText: String) {
    // The background comes before the padding in the chain, so the grey also fills the 32 dp above
    // and below the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(taltenexLightGrey)
            .padding(vertical = 32.dp, horizontal = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = footerText,
            style = lightXxs.copy(color = taltenexBluishGrey)
        )
    }
}

@Preview
@Composable
fun FooterTextWidgetPreview() {
    FooterTextWidget("Version 1.2.3")
}
