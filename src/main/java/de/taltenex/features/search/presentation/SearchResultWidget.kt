/*
 * Builds the search result list by pairing products into rows, adding a footer row and passing it
 * all to ProductListWidget, while two effects report the page view and each result through
 * callbacks.
 */
package de.taltenex.features.search.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color

import de.taltenex.features.core.domain.data.model.LazyListStateOptions
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.product.domain.model.ProductRow
import de.taltenex.features.product_list.presentation.ProductListWidget
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.presentation.theme.taltenexRed

import timber.log.Timber

@Composable
fun SearchResultWidget(
    lazyListStateOptions: LazyListStateOptions,
    productState: ProductListState,
    activeFilters: List<FilterItem>,
    state: SearchResultState,
    color: Color = taltenexRed,
    onEvent: (Event) -> Unit,
    onPageView: (HashMap<String, Any>?) -> Unit
) {

    Timber.tag("SearchResultWidget").d("render")

    // Products are shown two per row; an odd last product gets a row of its own
    val rows = productState.products.chunked(2).map {
        if (it.size == 1) {
            ProductRow(it.first(), null)
        } else {
            ProductRow(it.first(), it.last())
        }
    }
    // A footer row is always appended and takes its loader and error flags from state; for
    // example, five products give three product rows plus this one.
    ProductListWidget(
        lazyListStateOptions,
        rows + ProductRow(
            isLoader = state.lazyLoadingAvailable,
            isError = state.hasError
        ),
        teaser = state.globalInfoTeaser,
        activeFilters = activeFilters,
        color = color,
        onEvent = onEvent
    )

    // The constant key runs this once each time the widget enters composition, sending
    // trackingData as it was at that moment.
    LaunchedEffect(true) {
        onPageView(state.trackingData)
    }

    // Success is sent once for each distinct result while the widget stays in composition.
    LaunchedEffect(state.result) {
        onEvent(Event.Success(state.result))
    }
}
