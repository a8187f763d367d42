/*
 * Renders theme-world buttons as a two-column grid and reports each tap to onEvent as
 * Event.OpenTarget carrying that button's link action. ButtonListWidget splits the list into rows
 * of two, gives each button an equal-weight column, and takes its colors from getButtonColor and
 * getContentColor. ButtonListWidgetPreview feeds it two sample buttons and a no-op handler.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp

import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.domain.data.model.LinkActionType
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.features.themeworld.domain.model.Button

import java.util.HashMap

@Composable
fun ButtonListWidget(
    buttons: List<Button>,
    modifier: Modifier = Modifier,
    onEvent: (Event) -> Unit
) {
    // An empty list returns before the Column is emitted, so nothing is drawn and the passed
    // modifier is not applied.
    if (buttons.isEmpty()) {
        return
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Buttons are laid out two per row; a trailing odd button gets a row of its own
        buttons.windowed(2, 2, true).forEach { rowButtons ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 1f splits the row width. In a full pair, each button gets half of what is
                // left after the 8dp spacer. A lone trailing button is the only weighted child, so
                // it spans the whole row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The click lambda is remembered with onEvent and rowButtons as keys. windowed
                    // builds a new row list on each composition, but an equal list reuses the
                    // cached lambda, so the handler is rebuilt only when the callback or that
                    // row's buttons change.
                    FixedHeightButtonWidget(
                        button = rowButtons.first(),
                        color = getButtonColor(rowButtons.first().backgroundColor),
                        contentColor = getContentColor(rowButtons.first().textColor),
                        onClick = remember(onEvent, rowButtons) {
                            { onEvent(Event.OpenTarget(rowButtons.first().linkAction)) }
                        }
                    )
                }
                // With five buttons the rows are [1,2], [3,4] and [5]. Only the last row skips the
                // spacer and the second column.
                if (rowButtons.size > 1) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        FixedHeightButtonWidget(
                            button = rowButtons.last(),
                            color = getButtonColor(rowButtons.last().backgroundColor),
                            contentColor = getContentColor(rowButtons.last().textColor),
                            onClick = remember(onEvent, rowButtons) {
                                { onEvent(Event.OpenTarget(rowButtons.last().linkAction)) }
                            }
                        )
                    }
                }
            }
            // The test uses the size of the whole list, not the row's position. With three
            // buttons, both rows are followed by an 8dp gap. With one or two buttons, no gap is
            // added.
            if (buttons.size > 2) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }

    }
}

@PreviewFontScale
@Composable
fun ButtonListWidgetPreview() {
    // Two buttons give one full row and no vertical gap.
    val buttons = listOf(
        Button(
            "Hallo das ist ein Test",
            LinkAction(LinkActionType.CATEGORY, "", null, null, HashMap(), null, false, null),
            "00ff00",
            "ff0000",
            true
        ),
        Button(
            "Hallo das ist ein Test",
            LinkAction(LinkActionType.CATEGORY, "", null, null, HashMap(), null, false, null),
            "00ff00",
            "ff0000",
            true
        ),
    )
    // The no-op handler is remembered, so the same instance is passed on every recomposition.
    val onEvent = remember { { _: Event -> } }
    ButtonListWidget(buttons, onEvent = onEvent)
}
