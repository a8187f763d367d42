/*
 * Renders the currently active search filters as a horizontally scrolling row of closable chips
 * under an optional caption. Each chip hands its FilterItem back together with a TrackingValue
 * built from the item's title and its filter type. The private extension toTrackingValueType
 * decides that tracking kind, so the caller gets the item to remove and the event to log from one
 * callback. The chips all share one fixed black-on-light-grey colour set, whatever their filter
 * type.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.features.search.domain.model.FilterItemColor
import de.taltenex.features.search.domain.model.FilterType
import de.taltenex.features.tracking.domain.model.TrackingValue
import de.taltenex.features.tracking.domain.model.TrackingValueType
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey

/**
 * The active filters as a row of chips with a close icon; a tap hands the item back to be
 * removed. An empty list renders nothing; a null title shows the chips alone.
 */
@Composable
fun FilterActiveFiltersWidget(
    title: String? = null,
    activeFilters: List<FilterItem>,
    onFilterItemClick: (FilterItem, TrackingValue) -> Unit,
) {
    // Returning before the Column means an empty list takes no space at all, so even a given title
    // is not shown.
    if (activeFilters.isEmpty()) return
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 16dp start padding lines the caption up with the first chip, which is pushed in by
        // the same 16dp.
        title?.let {
            Text(
                modifier = Modifier.padding(start = 16.dp, bottom = 4.dp),
                text = it,
                style = lightXs.copy(color = taltenexBluishGrey)
            )
        }
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            // Only the first chip gets the 16dp leading gap, and every chip, the last included, is
            // followed by 8dp. With three chips the row runs 16, chip, 8, chip, 8, chip, 8.
            itemsIndexed(activeFilters) { index, item ->
                if (index == 0) Spacer(Modifier.width(16.dp))
                // The chip's content description is the filter title, so accessibility services
                // announce which filter a tap removes.
                FilledCheckBoxWidget(
                    modifier = Modifier.semantics { contentDescription = item.title },
                    title = item.title,
                    painter = painterResource(R.drawable.ic_close_24dp),
                    filterColor = FilterItemColor(
                        textColor = taltenexBlack,
                        borderColor = taltenexBlack,
                        iconColor = taltenexBlack,
                        backgroundColor = taltenexLightGrey
                    ),
                    onClick = { onFilterItemClick(item, TrackingValue(item.type.toTrackingValueType(), item.title)) }
                )
                Spacer(Modifier.width(8.dp))
            }
        }
    }
}

/**
 * The tracking kind of a filter group; the reset chip, which has no type, counts as sorting.
 */
private fun FilterType?.toTrackingValueType(): TrackingValueType = when (this) {
    // Each filter type maps to exactly one tracking kind. A multiselect group is tracked as a
    // brand filter and a dropdown as a category filter. A SIZE chip titled "M" therefore reports
    // TrackingValue(FILTER_SIZE, "M").
    FilterType.SIZE -> TrackingValueType.FILTER_SIZE
    FilterType.COLOR -> TrackingValueType.FILTER_COLOR
    FilterType.MULTISELECT -> TrackingValueType.FILTER_BRAND
    FilterType.DROPDOWN -> TrackingValueType.FILTER_CATEGORY
    FilterType.SORTING, null -> TrackingValueType.FILTER_SORT
}
