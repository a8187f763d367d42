/*
 * Draws blank vertical space, tagged for UI tests, at the item's height in dp when the item is a
 * Spacer; other item types draw nothing.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import de.taltenex.features.themeworld.domain.model.Spacer
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import androidx.compose.foundation.layout.Spacer as LayoutSpacer

@Composable
fun SpacerWidget(
    themeWorldItem: ThemeWorldItem = Spacer(24, "")
) {
    // Called with no argument, the default item gives a 24dp gap.
    if (themeWorldItem is Spacer) {
        LayoutSpacer(modifier = Modifier
            .height(themeWorldItem.height.dp)
            .testTag("spacer_widget"))
    }
}
