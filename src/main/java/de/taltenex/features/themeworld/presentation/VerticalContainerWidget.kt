/*
 * Lays out a VerticalContainer as two equal-width columns, built from its left and right lists,
 * inside 16dp horizontal padding with a 16dp gap between them. Each entry is drawn by ColumnItem
 * in its own full-width row, with a size type chosen per column from how many entries that column
 * holds. The tracking manager, error flag, item height and event callback are passed to every
 * ColumnItem unchanged.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.domain.model.VerticalContainer
import de.taltenex.model.tracking.TrackingManager

@Composable
fun VerticalContainerWidget(
    modifier: Modifier,
    themeWorldItem: ThemeWorldItem,
    displayThemeWorldError: Boolean,
    trackingManager: TrackingManager,
    itemHeight: Dp,
    onEvent: (Event) -> Unit,
) {
    // Non-container items draw nothing, and the smart cast made here gives access to left and
    // right.
    if (themeWorldItem !is VerticalContainer) return
    val columns = listOf(themeWorldItem.left, themeWorldItem.right)

    Row(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A column with exactly two entries gives ONE_PRODUCT_HEIGHT to each of them; any other
        // count, such as one or three, gives DOUBLE_PRODUCT_HEIGHT to every entry in that column.
        columns.forEachIndexed { columnIndex, column ->
            val sizeType =
                if (column.size == 2) SizeType.ONE_PRODUCT_HEIGHT else SizeType.DOUBLE_PRODUCT_HEIGHT
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                column.forEachIndexed { columnItemIndex, columnItem ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        ColumnItem(
                            modifier = Modifier,
                            themeWorldItem = columnItem,
                            displayThemeWorldError = displayThemeWorldError,
                            sizeType = sizeType,
                            trackingManager = trackingManager,
                            productCellHeight = itemHeight,
                            onEvent = onEvent
                        )
                    }
                    // Only the first entry is followed by a 40dp spacer, and only when more
                    // entries come after it, so with three entries the second and third have no
                    // spacer between them.
                    if (columnItemIndex == 0 && column.size > 1) {
                        Spacer(
                            modifier = Modifier
                                .height(40.dp)
                        )
                    }
                }
            }
            // The 16dp gap is placed after the left column only, so no gap trails the right
            // column.
            if (columnIndex == 0) Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
