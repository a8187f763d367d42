/*
 * Renders a titled group of filter chips, with a header row showing the title followed by a
 * wrapping flow of FilledCheckBoxWidget entries, one for each FilterItem. Selection is not stored
 * here. Each chip's colours and accessibility state are read from item.selected on every
 * recomposition. A click is passed up to the caller together with a TrackingValue, and the caller
 * must supply an updated items list for the chip to change.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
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
fun FilterMultiSelectWidget(
    title: String,
    items: List<FilterItem>,
    value: Color,
    onClick: (FilterItem, TrackingValue) -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .semantics(mergeDescendants = false) {
            // A traversal group makes accessibility focus visit the title and chips together, and
            // mergeDescendants false keeps each chip separately focusable.
            isTraversalGroup = true
        },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = title,
            style = lightXs.copy(
                color = taltenexBluishGrey,
                fontSize = lightXs.fontSize.maxSize30,
            ),
        )
    }
    // Chips wrap onto new lines when the width runs out, with 8dp between chips and between lines.
    FlowRow(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                invisibleToUser()
            }
            .fillMaxWidth()
            .padding(4.dp),
        mainAxisSpacing = 8.dp,
        crossAxisSpacing = 8.dp,
    ) {
        // Chips appear in list order, and an empty list leaves only the title row.
        items.forEach { item ->
            val appearance = FilterItemColor(
                textColor = if (item.selected) taltenexBlack else taltenexBluishGrey,
                borderColor = if (item.selected) taltenexBlack else taltenexMidGrey,
                iconColor = taltenexGrey,
                backgroundColor = if (item.selected) taltenexLightGrey else taltenexWhite,
            )
            FilledCheckBoxWidget(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Only selected chips set this property, so unselected ones leave it unset
                    // rather than false.
                    if (item.selected) {
                        this.selected = true
                    }
                    // The group title and item title are joined, so a group titled Size with an
                    // item titled M reads "Size, M".
                    this.contentDescription = "$title, ${item.title}"
                },
                title = item.title,
                filterColor = appearance,
            ) {
                // Every item reports the tracking type FILTER_BRAND with its own title as the
                // value, whatever the group title is.
                onClick(
                    item,
                    TrackingValue(TrackingValueType.FILTER_BRAND, item.title)
                )
            }
        }
    }
}
