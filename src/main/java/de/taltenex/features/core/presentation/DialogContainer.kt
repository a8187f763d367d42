/*
 * Compose dialog shell: a white, rounded Surface at most 270dp wide around a scrollable, padded
 * column into which callers place their content. Dismiss requests from the dialog window are
 * forwarded to onDismiss, and the caller's modifier applies to the Surface rather than the column.
 */
package de.taltenex.features.core.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun DialogContainer(
    onDismiss: () -> Unit, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit
) {
    // Turning off the platform default width lets the Surface's own 270dp width cap decide the
    // dialog width.
    Dialog(
        onDismissRequest = onDismiss, properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            modifier = modifier.widthIn(max = 270.dp),
            shape = RoundedCornerShape(8.dp),
            color = taltenexWhite,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            border = null
        ) {
            // Vertical scrolling keeps content taller than the window reachable. Children are
            // centred horizontally and separated by 16dp.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                content()
            }
        }
    }
}
