/*
 * Lays out a HorizontalContainer as up to two stacked rows, its top list and then its bottom list.
 * Each entry sits in an equal-width column rendered by ColumnItem. A row's entry count picks the
 * SizeType for every entry in it. Any other item type renders nothing.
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
import de.taltenex.features.themeworld.domain.model.HorizontalContainer
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.model.tracking.TrackingManager

@Composable
fun HorizontalContainerWidget(
    modifier: Modifier,
    themeWorldItem: ThemeWorldItem,
    displayThemeWorldError: Boolean,
    trackingManager: TrackingManager,
    itemHeight: Dp,
    onEvent: (Event) -> Unit
) {
    if(themeWorldItem is HorizontalContainer) {
        val rows = listOf(themeWorldItem.top, themeWorldItem.bottom)
        for((index, pair) in rows.withIndex()) {
            // Exactly two entries give ONE_PRODUCT_HEIGHT, and any other count gives
            // CALCULATE_WITH_RATIO. An empty list is skipped on the next line before this value is
            // used.
            val sizeType = if(pair.count() == 2) SizeType.ONE_PRODUCT_HEIGHT else SizeType.CALCULATE_WITH_RATIO
            if(pair.isEmpty()) continue
            // The caller's modifier is applied to each row, so it is used twice when both lists
            // have entries.
            Row(modifier = modifier
                .padding(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                for ((indexColumn, themeWorldColumnItem) in pair.withIndex()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ColumnItem(
                            modifier = Modifier,
                            themeWorldItem = themeWorldColumnItem,
                            displayThemeWorldError = displayThemeWorldError,
                            sizeType = sizeType,
                            trackingManager = trackingManager,
                            productCellHeight = itemHeight,
                            onEvent = onEvent
                        )
                    }
                    // Only two-entry rows get a 16dp gap after the first column. Weight shares the
                    // remaining width, so each column gets half of the row width minus 48dp (32dp
                    // of padding plus the gap).
                    if (indexColumn == 0 && sizeType == SizeType.ONE_PRODUCT_HEIGHT) {
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                }
            }
            // This is reached only when the top list has entries, since an empty list continues
            // above. The 40dp gap is added only when the bottom list also has entries.
            if(index == 0 && rows.size > 1 && rows[1].isNotEmpty()) {
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}
