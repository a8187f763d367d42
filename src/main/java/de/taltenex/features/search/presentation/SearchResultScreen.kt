/*
 * Picks one of four states for the search screen: error, first-time loading, empty result or the
 * result list. The checks run in a fixed order and each branch returns early, so earlier checks
 * win. The empty-result branch can show a widget that asks a suggestion view model for
 * alternatives to the search term.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import de.taltenex.R
import de.taltenex.features.core.domain.data.model.LazyListStateOptions
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.errorcase.presentation.GenericErrorCase
import de.taltenex.features.errorcase.presentation.HalfScreenErrorCase
import de.taltenex.features.errorcase.presentation.NoConnectionErrorCase
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.model.utils.Utils
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite

import java.util.HashMap

import timber.log.Timber

@Composable
fun NoSearchResultsErrorWidget(
    searchTerm: String,
    color: Color = taltenexRed,
    onEvent: (Event) -> Unit,
) {

    // The Hilt view model belongs to the nearest ViewModel store owner, so it and its state
    // survive recomposition.
    val searchSuggestViewModel = hiltViewModel<SearchSuggestViewModel>()
    val suggestState by searchSuggestViewModel.state.collectAsState()

    // Keyed on the search term, so suggestions are fetched again only when the term changes, not
    // on every recomposition.
    LaunchedEffect(searchTerm) {
        searchSuggestViewModel.findSuggestions(searchTerm)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = taltenexWhite)
    ) {
        HalfScreenErrorCase(
            errorMessage = stringResource(R.string.search_no_result_copy, searchTerm),
            imageRes = R.drawable.keine_suchergebnisse,
            headline = stringResource(R.string.search_no_result_headline),
            headlineColor = color
        )
        // Null suggestions show only the error case. An empty list is still passed on to
        // SuggestionWidget.
        suggestState.suggestions?.let {
            SuggestionWidget(
                suggestions = it,
                onEvent = onEvent
            )
        }
    }
}

@Composable
fun SearchResultScreen(
    lazyListStateOptions: LazyListStateOptions,
    searchTerm: String,
    activeFilters: List<FilterItem>,
    state: SearchResultState,
    productState: ProductListState,
    color: Color = taltenexRed,
    showGenericError: Boolean = false,
    onEvent: (Event) -> Unit,
    onPageView: (HashMap<String, Any>?) -> Unit,
) {


    // The error screen appears only when no result exists yet. If an error comes after a result
    // has loaded, this check fails and the old results stay on screen.
    if (state.hasError && state.result == null) {
        state.errorMessage?.let {
            // Keyed on the message, so each distinct error message is tracked once while this
            // branch stays composed.
            LaunchedEffect(it) {
                onEvent(Event.TrackError(it))
            }
        }
        val context = LocalContext.current
        // check if current error is No Internet Connection or Service Issue
        if (Utils.checkConnection(context)) {
            // Both error widgets send Event.Reload, so retrying works the same whichever cause is
            // detected.
            ServerErrorWidget(color = color, onClick = { onEvent(Event.Reload) })
        } else {
            NoConnectionErrorCase(color = color, onReload = { onEvent(Event.Reload) })
        }
        return
    }

    // The loader shows only before the first result arrives. A reload that runs while a result
    // exists keeps the list visible.
    if (state.isLoading && state.result == null) {
        Loader()
        return
    }

    // Only a non-null, empty item list counts as "no results". For example, a result with null
    // items falls through to SearchResultWidget.
    if (state.result != null && state.result.items != null && state.result.items.isEmpty()) {
        // When true, a generic product error replaces the no-results widget and its suggestions.
        if (showGenericError) {
            GenericErrorCase(
                errorMessage = stringResource(R.string.feed_error_copy_products),
                image = R.drawable.keine_suchergebnisse,
                title = stringResource(R.string.search_error_headline)
            )
        } else {
            NoSearchResultsErrorWidget(searchTerm, color, onEvent = onEvent)
        }
        return
    }
    // Logs on every composition that reaches the result list.
    Timber.tag("SearchResultScreen").d("render")
    SearchResultWidget(lazyListStateOptions = lazyListStateOptions, productState = productState, activeFilters = activeFilters, state = state, color = color, onEvent = onEvent, onPageView = onPageView)
}
