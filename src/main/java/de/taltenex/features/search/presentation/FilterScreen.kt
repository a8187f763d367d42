/*
 * Builds a full-screen search filter panel in Jetpack Compose: a scrolling list of active filters,
 * sort options and one widget per filter group, with a 48 dp bottom bar laid over its lower edge.
 * Item clicks go back to the caller through onFilterItemClick, and selection is read from the
 * passed lists, so the screen keeps no filter state of its own. Its only local state is whether
 * the category dropdown is open. A tap on the dropdown group opens CategoryDropDown, and picking
 * an item closes it and reports that item with a FILTER_CATEGORY tracking value.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.search.domain.model.Filter
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.features.search.domain.model.FilterType
import de.taltenex.features.tracking.domain.model.TrackingValue
import de.taltenex.features.tracking.domain.model.TrackingValueType
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun FilterScreen(
    filters: List<Filter>,
    sortFields: List<FilterItem>,
    color: Color,
    count: Int,
    onFilterItemClick: (FilterItem, TrackingValue) -> Unit,
    onCloseClick: () -> Unit,
) {
    // rememberSaveable keeps the open flag through recomposition and through activity recreation,
    // such as on rotation.
    val showCategoryDropDownMenu = rememberSaveable { mutableStateOf(false) }

    // BottomCenter alignment pins the bar Row to the bottom of the Box, drawn over the list.
    Box(
        modifier = Modifier
            .background(color = taltenexWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The 48 dp bottom padding equals the bar height, so the last list entries can scroll
        // clear of the bar.
        LazyColumn(modifier = Modifier.fillMaxSize().padding(bottom = 48.dp)) {
            item {
                // Collects the selected items of every group into one flat list. With one item
                // selected in each of two groups and a non-default sort chosen, three active
                // entries are shown.
                val selectedFilterItems = filters.flatMap { it.items.filter { it.selected } }
                // Default sort fields are left out even when selected, so the default ordering
                // never appears as an active filter.
                val selectedSortFields = sortFields.filter { it.selected && !it.isDefault }
                Spacer(Modifier.height(20.dp))
                FilterActiveFiltersWidget(
                    title = stringResource(R.string.search_filter_group_headline_active_filter),
                    activeFilters = selectedFilterItems + selectedSortFields,
                    onFilterItemClick = onFilterItemClick
                )
            }

            item {
                Spacer(Modifier.height(20.dp))
                FilterSortOrdersWidget(
                    title = stringResource(R.string.search_filter_group_headline_sort),
                    list = sortFields,
                    onClick = onFilterItemClick
                )
            }

            // All filter groups sit in a single lazy item, so they are composed together rather
            // than one by one as they scroll in.
            item {
                filters.forEach {
                    Spacer(Modifier.height(20.dp))
                    when (it.type) {
                        FilterType.COLOR -> {
                            PaddingContainer {
                                FilterColors(
                                    title = it.title,
                                    items = it.items.filter { it.image != null },
                                    onClick = onFilterItemClick
                                )
                            }
                        }

                        FilterType.SIZE -> {
                            PaddingContainer {
                                FilterSizes(
                                    title = it.title,
                                    items = it.items,
                                    color = color,
                                    onClick = onFilterItemClick
                                )
                            }
                        }

                        FilterType.MULTISELECT -> {
                            PaddingContainer {
                                FilterMultiSelectWidget(
                                    title = it.title,
                                    items = it.items,
                                    value = color,
                                    onClick = onFilterItemClick
                                )
                            }
                        }

                        // This click only raises the flag; the category choice itself is handled
                        // by CategoryDropDown below.
                        FilterType.DROPDOWN -> {
                            PaddingContainer {
                                FilterCategoriesWidget(
                                    title = it.title,
                                    list = it.items,
                                    onClick = { showCategoryDropDownMenu.value = true }
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        Row(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FilterActivityBottomBar(backgroundColor = color, count = count, onClick = onCloseClick)
        }
    }

    // The dropdown is composed after the Box and only while the flag is set.
    if (showCategoryDropDownMenu.value) {
        // Only the first DROPDOWN group is used; if there is none, the dropdown gets a null list.
        val dropDownFilter = filters.firstOrNull { it.type == FilterType.DROPDOWN }
        // The menu is closed for any result. A null item reports nothing, while a chosen item is
        // sent on with its title as the tracking value.
        CategoryDropDown(
            list = dropDownFilter?.items,
            onClick = {
                showCategoryDropDownMenu.value = false
                it?.let { item ->
                    onFilterItemClick.invoke(
                        item,
                        TrackingValue(TrackingValueType.FILTER_CATEGORY, item.title)
                    )
                }
            }
        )
    }
}

/**
 * Puts the given content in a full-width row with 16 dp padding on both sides, aligned to the
 * start and top.
 */
@Composable
fun PaddingContainer(composable: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        composable.invoke()
    }
}
