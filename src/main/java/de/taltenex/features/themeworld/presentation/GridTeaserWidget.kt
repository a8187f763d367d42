/*
 * Renders a theme-world grid teaser as a vertical stack of fixed-height rows, each holding up to
 * two ColumnItem cells drawn with SizeType.TEASER_GRID. The error flag, tracking manager, cell
 * height and event callback are passed unchanged to every cell, so this composable decides only
 * placement and spacing.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.themeworld.domain.model.GridTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.model.tracking.TrackingManager

// Lays out the teasers of a GridTeaser two per row; other items render nothing.
@Composable
fun GridTeaserWidget(modifier: Modifier, themeWorldItem: ThemeWorldItem, displayThemeWorldError: Boolean, trackingManager: TrackingManager, size: Dp, onEvent: (Event) -> Unit){
    // The is-check smart-casts the item so teaser can be read; with an empty teaser list the
    // Column is emitted but holds no rows.
    if (themeWorldItem is GridTeaser){
        Column(modifier = modifier,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start){
            // chunked(2) pairs teasers in order: five teasers give rows [1,2], [3,4] and [5], so
            // only the final chunk can hold a single item. Each row gets a fixed height from the
            // dimension resource, and clipToBounds cuts off any cell content taller than that.
            themeWorldItem.teaser.chunked(2).forEach { rowItems ->
                Row (
                    modifier = Modifier
                        .requiredHeight(dimensionResource(id = R.dimen.gridTeaserHeight))
                        .clipToBounds(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    // The left cell takes half the row width; its 16dp start and 8dp end padding,
                    // with the right cell's 8dp start and 16dp end, give 16dp outer margins and a
                    // 16dp gutter.
                    Column(modifier = Modifier
                        .fillMaxWidth(.5f), verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
                        ColumnItem(
                            Modifier.padding(start = 16.dp, end = 8.dp),
                            rowItems.first(),
                            displayThemeWorldError = displayThemeWorldError,
                            sizeType = SizeType.TEASER_GRID,
                            trackingManager = trackingManager,
                            productCellHeight = size,
                            onEvent = onEvent,
                        )
                    }
                    // The size check keeps a lone last teaser from being drawn twice, since last()
                    // returns the same item as first() in a one-item chunk; this column has no
                    // width modifier and gets the width left over.
                    if (rowItems.size > 1) Column(modifier = Modifier, verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
                        ColumnItem(
                            Modifier.padding(start = 8.dp, end = 16.dp),
                            rowItems.last(),
                            displayThemeWorldError = displayThemeWorldError,
                            sizeType = SizeType.TEASER_GRID,
                            trackingManager = trackingManager,
                            productCellHeight = size,
                            onEvent = onEvent,
                        )
                    }
                }
                // A 16dp spacer follows every row, including the last one.
                Row(modifier = Modifier,horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
