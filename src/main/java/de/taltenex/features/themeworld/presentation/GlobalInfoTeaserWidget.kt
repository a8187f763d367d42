/*
 * Wraps the feed's InfoTeaserWidget in a white column with 8.dp of space above and below it. The
 * item and the event callback are passed through unchanged.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import de.taltenex.features.core.presentation.Event
import de.taltenex.features.feed.presentation.InfoTeaserWidget
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun GlobalInfoTeaserWidget(
    modifier: Modifier = Modifier,
    themeWorldItem: ThemeWorldItem,
    onEvent: (Event) -> Unit
) {
    // The background comes after the caller's modifier, so any padding the caller adds lies
    // outside the white area.
    Column(
        modifier = modifier.background(taltenexWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // The inner widget gets a bare Modifier, so the caller's modifier applies only to the
        // column.
        InfoTeaserWidget(Modifier, themeWorldItem, onEvent)
        Spacer(modifier = Modifier.height(8.dp))
    }
}
