/*
 * Shows one titled group of filter or sort options as a horizontally scrolling row of chips, and
 * renders nothing when the list is null. Each chip's border, text and background colors are chosen
 * from its item's selected flag. A click does not change any state here. Instead it passes the
 * item and a FILTER_SORT tracking value to the caller, so a new list must be supplied before a
 * chip's look changes. The column, the header row and the LazyRow are all marked invisibleToUser,
 * while each chip sets its own content description.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.features.search.domain.model.FilterItemColor
import de.taltenex.features.tracking.domain.model.TrackingValue
import de.taltenex.features.tracking.domain.model.TrackingValueType
import de.taltenex.model.utils.maxSize30
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXs

@Composable
internal fun FilterSortOrdersWidget(
    title: String,
    list: List<FilterItem>?,
    onClick: (filterItem: FilterItem, trackingValue: TrackingValue) -> Unit
) {
    // Only a null list skips the whole widget, title included. An empty list still draws the title
    // above an empty row.
    list?.let {
        Column(
            modifier = Modifier.fillMaxWidth().semantics {
                // Marking the column as a traversal group keeps its descendants together when
                // accessibility services walk the screen.
                isTraversalGroup = true
                invisibleToUser()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .semantics { invisibleToUser() }
                    .fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This 12dp spacer, plus the row's 4dp padding, indents the title from the start
                // edge.
                Spacer(Modifier.width(12.dp))
                Text(
                    text = title,
                    style = lightXs.copy(color = taltenexBluishGrey, fontSize = lightXs.fontSize.maxSize30)
                )
            }
            LazyRow(modifier = Modifier.semantics { invisibleToUser() }.fillMaxWidth()) {
                // The index is used only to add a 16dp lead-in before the first chip. Every chip,
                // the last included, is followed by 8dp, so three chips add 16 + 3×8 = 40dp of
                // spacing.
                itemsIndexed(list) { index, item ->
                    if (index == 0) {
                        Spacer(Modifier.width(16.dp))
                    }
                    // The tracking value carries only item.title, so two items with the same title
                    // produce identical tracking values.
                    FilledCheckBoxWidget(
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            // Unselected items leave the selected property unset rather than
                            // setting it to false.
                            if (item.selected) selected = true
                            // For example, a group titled "Sort" with an item "Price" is described
                            // as "Sort, Price".
                            contentDescription = "${title}, ${item.title}"
                        },
                        title = item.title,
                        filterColor = FilterItemColor(
                            borderColor = if (item.selected) taltenexBlack else taltenexBluishGrey,
                            textColor = if (item.selected) taltenexBlack else taltenexMidGrey,
                            iconColor = taltenexGrey,
                            backgroundColor = if (item.selected) taltenexLightGrey else taltenexWhite
                        ),
                        onClick = {
                            val trackingValue = TrackingValue(TrackingValueType.FILTER_SORT, value = item.title)
                            onClick(item, trackingValue)
                        }
                    )
                    Spacer(Modifier.width(8.dp))
                }
            }
        }
    }
}
