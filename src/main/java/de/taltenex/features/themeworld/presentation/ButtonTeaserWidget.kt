/*
 * Renders a theme-world button teaser as one left-aligned button inside a padded row, or nothing
 * at all when the item doesn't qualify. Background and text colors come from getButtonColor and
 * getContentColor. A press sends Event.OpenTarget with the button's link action through onEvent.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.features.themeworld.domain.model.ButtonTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

@Composable
fun ButtonTeaserWidget(
    modifier: Modifier,
    themeWorldItem: ThemeWorldItem,
    onEvent: (Event) -> Unit
) {
    // Any item that is not a ButtonTeaser, or a ButtonTeaser whose button is null, draws nothing.
    if (themeWorldItem !is ButtonTeaser) return
    val button = themeWorldItem.button ?: return

    // A null padding and a null horizontal flag both count as false, so only an explicit true
    // gives 16.dp on each side; otherwise it is 0.dp.
    val paddingHorizontal = themeWorldItem.padding?.horizontal != null && themeWorldItem.padding?.horizontal == true
    val horizontalPaddingValue = if (paddingHorizontal) 16.dp else 0.dp

    // Bottom padding stays at 16.dp whatever the horizontal flag is.
    Row(
        modifier = modifier.padding(
            start = horizontalPaddingValue,
            end = horizontalPaddingValue,
            top = 0.dp,
            bottom = 16.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val buttonColor: Color = getButtonColor(button.backgroundColor)
        val textColor = getContentColor(button.textColor)

        // press handling: open target
        val onButtonClick: () -> Unit = remember(themeWorldItem, onEvent) { { onEvent(Event.OpenTarget(button.linkAction)) } }

        // wrapContentWidth sizes the button to its content instead of stretching it across the
        // row.
        FixedHeightButtonWidget(
            button = button,
            modifier = Modifier.wrapContentWidth(),
            color = buttonColor,
            contentColor = textColor,
            onClick = onButtonClick
        )
    }
}
