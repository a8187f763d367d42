/*
 * Wraps content in a full-width Row with 16 dp start and end padding when padding is true.
 * Otherwise it emits the content directly with no wrapper.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PaddingContainer(
    padding: Boolean,
    composable: @Composable () -> (Unit),
) {
    if (padding) {
        // Children are placed from the start edge and aligned to the top of the row.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp
                ),
            Arrangement.Start,
            Alignment.Top
        ) {
            composable()
        }
    } else {
        // With no Row here, the content lays out directly in the caller's parent.
        composable()
    }
}
