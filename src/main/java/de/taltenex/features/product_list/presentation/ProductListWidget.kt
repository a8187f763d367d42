/*
 * Renders a product list as rows of up to two products, with an optional info teaser and a strip
 * of active filters above the rows. ProductListWidget works out one cell height from every
 * product's price and passes it to each HorizontalProductListWidget row. It restores the list's
 * scroll position by key and can scroll back to the top. Reload, filter removal, state saving and
 * paging all leave through the onEvent callback. A loader row at the end of the list requests the
 * next page once scrolling stops.
 */
package de.taltenex.features.product_list.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.features.core.domain.data.model.LazyListStateOptions
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.rememberForeverLazyListState
import de.taltenex.features.product.domain.model.ProductRow
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.features.search.domain.model.FilterItemAction
import de.taltenex.features.search.presentation.FilterActiveFiltersWidget
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.features.themeworld.presentation.GlobalInfoTeaserWidget
import de.taltenex.presentation.components.Loader

import timber.log.Timber

/**
 * Lays out one row as two equal-weight columns. If only one side is set, the other column stays
 * empty but still takes its half, so a lone product keeps the same width as in full rows.
 */
@Composable
fun HorizontalProductListWidget(
    productRow: ProductRow,
    onEvent: (Event) -> Unit,
    productCellHeight: Dp
) {
    // A row with neither product renders nothing at all, not even the row padding.
    if (productRow.left == null && productRow.right == null) {
        return
    }

    Timber.tag("HorizontalProductListWidget").d("render")

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            productRow.left?.let {
                ProductWidget(themeWorldItem = it, height = productCellHeight, onEvent = onEvent)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            productRow.right?.let {
                ProductWidget(themeWorldItem = it, height = productCellHeight, onEvent = onEvent)
            }
        }
    }
}

/**
 * The state key, teaser, filters and rows all come from the caller. This widget only reports
 * actions through onEvent and does not change anything itself.
 */
@Composable
fun ProductListWidget(
    lazyListStateOptions: LazyListStateOptions,
    productRows: List<ProductRow>,
    teaser: InfoTeaser?,
    activeFilters: List<FilterItem>,
    color: Color,
    onEvent: (Event) -> Unit
) {
    Timber.tag("ProductListWidget").d("render")

    // The scroll state is tied to the key, so the same key gets back its earlier scroll position.
    val state = rememberForeverLazyListState(key = lazyListStateOptions.key)

    // Keyed only on the key, so this runs again only when the key changes, not when scrollToTop
    // alone changes.
    LaunchedEffect(lazyListStateOptions.key) {
        if (lazyListStateOptions.scrollToTop) {
            // The flag is cleared through SaveState before the scroll starts, so the saved options
            // do not ask for another scroll to the top.
            onEvent(Event.SaveState(lazyListStateOptions.copy(scrollToTop = false)))
            Timber.tag("ProductListWidget").d("lazyListStateOptions LaunchedEffect")
            state.animateScrollToItem(0, 0)
        }
    }

    // This is -1 for an empty list, which matches no index, so no page load is requested then.
    val lastIndex = productRows.size.minus(1)
    val products = productRows.flatMap { listOfNotNull(it.left, it.right) }
    val prices = products.map { it.price }
    // Built from the prices of all non-null products in every row, so all cells share one height
    // whatever row they are in.
    val productCellHeight = getProductCellHeight(true, prices)

    // This reset chip goes in front of the active filters. Clicking it sends RemoveFilter like the
    // other chips, and its RESET action lets the receiver tell it apart.
    val resetFilterItem = FilterItem(
        title = stringResource(R.string.filter_reset_button),
        value = "",
        image = null,
        selected = false,
        type = null,
        action = FilterItemAction.RESET
    )

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = state
    ) {
        item {
            teaser?.let { GlobalInfoTeaserWidget(modifier = Modifier, themeWorldItem = it, onEvent = onEvent) }
        }
        item {
            if (activeFilters.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                ) {
                    FilterActiveFiltersWidget(
                        null,
                        activeFilters = listOf(resetFilterItem) + activeFilters,
                        onFilterItemClick = { filterItem, _ ->
                            onEvent(Event.RemoveFilter(filterItem))
                        }
                    )
                }
            }
        }
        // The spacer is added only when neither the teaser nor the filter strip is shown, so the
        // first row still keeps its gap from the top.
        item {
            if (activeFilters.isEmpty() && teaser == null) {
                Spacer(Modifier.height(20.dp))
            }
        }
        // These indices count within productRows only, so they can be compared with lastIndex even
        // though three header items come first.
        itemsIndexed(
            items = productRows
        ) { index, item ->
            HorizontalProductListWidget(productRow = item, onEvent, productCellHeight = productCellHeight)

            if (item.isError) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        DynamicHeightButtonWidget(
                            HxButtonVM(
                                label = stringResource(id = R.string.reload_button),
                                color = color,
                                iconId = R.drawable.ic_retry_24,
                                fullWidth = false,
                                onClick = { onEvent(Event.Reload) }
                            )
                        )
                    }
                }
            }

            if (item.isLoader) {
                Row(
                    modifier = Modifier
                        .height(100.dp)
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 40.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Loader()
                }
            }

            // Requests the next page once the trailing loader row is shown and scrolling has stopped
            LaunchedEffect(index, item.isLoader, state.isScrollInProgress) {
                if (lastIndex == index && !state.isScrollInProgress && !item.isError && item.isLoader) {
                    onEvent(Event.LoadMoreItems)
                }
            }
        }
    }
}
