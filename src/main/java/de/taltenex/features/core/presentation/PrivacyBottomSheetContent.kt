/*
 * Lays out the privacy bottom sheet as a top-aligned column holding a header, an inset grey
 * divider, a full-width text block and a button bar.
 */
package de.taltenex.features.core.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.regularXs

@Composable
fun PrivacyBottomSheetContent() {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header receives an empty trailing lambda, so this sheet attaches no behaviour to it.
        PrivacyHeader {}
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 1.dp,
            color = taltenexGrey
        )
        // Shows a fixed string, padded 16dp on every side.
        Text(
            text = "[Permission rows]",
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            style = regularXs
        )
        // Both callbacks are empty lambdas, so this sheet reacts to neither button.
        PrivacyButtonBar(onNext = {}, onConfirm = {})
    }
}
