/*
 * Shows the active filters of a product list as a row of chips, with a reset chip placed first.
 * Clicks are reported to the caller as events. The chip list is built from ProductListFilter and
 * handed to FilterActiveFiltersWidget, which turns each click into an Event passed to onEvent.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.features.search.domain.model.FilterItemAction
import de.taltenex.features.search.presentation.FilterActiveFiltersWidget
import de.taltenex.features.themeworld.domain.model.ProductListFilter

@Composable
fun ProductListFilterWidget(productListFilter: ProductListFilter, onEvent: (Event) -> Unit) {
    // With two active filters, the list holds three items: the reset item, then both filters in
    // their original order.
    val activeFilters = if (productListFilter.activeFilters.isNotEmpty()) {
        listOf(
            FilterItem(
                title = stringResource(R.string.filter_reset_button),
                value = "",
                type = null,
                image = null,
                action = FilterItemAction.RESET
            )
        ) + productListFilter.activeFilters
    } else {
        // Returns the empty list, so the check below skips the row and no lone reset chip is
        // drawn.
        productListFilter.activeFilters
    }

    if (activeFilters.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Every click, the reset item included, becomes Event.RemoveFilter carrying the
            // clicked item. The reset item differs only by its RESET action and empty value.
            FilterActiveFiltersWidget(
                activeFilters = activeFilters, onFilterItemClick = { filter, _ ->
                    onEvent(Event.RemoveFilter(filter))
                }
            )
        }
    }
}
