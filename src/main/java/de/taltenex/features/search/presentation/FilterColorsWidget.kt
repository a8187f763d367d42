/*
 * Renders one titled section of color filter chips for search, or nothing at all when the item
 * list is empty. A title row sits above a wrapping flow of chips. Each chip's text, border and
 * background colors depend on whether its item is selected. A tap hands the caller the item plus a
 * tracking value of type FILTER_COLOR, carrying the item's title. Items without an image are never
 * drawn.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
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
fun FilterColors(
    title: String,
    items: List<FilterItem>,
    onClick: (item: FilterItem, trackingValue: TrackingValue) -> Unit
) {
    // Returning early means an empty filter shows no orphaned title row.
    if (items.isEmpty())
        return

    Column(
        Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // Marking the column as a traversal group lets screen readers step through the
                // title and its chips together before leaving the section.
                this.isTraversalGroup = true
            },
        Arrangement.Top,
        Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(4.dp),
            Arrangement.Start,
            Alignment.Top
        ) {
            Text(
                text = title,
                style = lightXs.copy(
                    color = taltenexBluishGrey,
                    fontSize = lightXs.fontSize.maxSize30
                )
            )
        }
        FlowRow(
            Modifier
                .semantics(mergeDescendants = false) {
                    // The flow container itself is hidden from accessibility services, while each
                    // chip below sets its own description and selected state.
                    this.invisibleToUser()
                }
                .fillMaxWidth()
                .padding(4.dp),
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 8.dp
        ) {
            // A selected item gets black text and border on light grey. An unselected one gets
            // bluish grey text and a mid grey border on white. The icon is grey in both cases.
            items.forEach { item ->
                val color = FilterItemColor(
                    textColor = if (item.selected) taltenexBlack else taltenexBluishGrey,
                    borderColor = if (item.selected) taltenexBlack else taltenexMidGrey,
                    iconColor = taltenexGrey,
                    backgroundColor = if (item.selected) taltenexLightGrey else taltenexWhite
                )

                // An item with a null image is skipped entirely, so it cannot be seen or clicked.
                item.image?.let {
                    ColorFilterItemWidget(
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            // The selected flag is only set when true; unselected chips leave it
                            // unset.
                            if (item.selected)
                                this.selected = true
                            // For example, the title "Color" and item "Red" are announced as
                            // "Color, Red".
                            this.contentDescription = title + ", " + item.title
                        },
                        imageSrc = it.src,
                        title = item.title,
                        filterColor = color,
                        onClick = { onClick.invoke(item, TrackingValue(type = TrackingValueType.FILTER_COLOR, value = item.title)) }
                    )
                }
            }
        }
    }
}
