/*
 * Lists place search results as stacked entry rows separated by inset dividers, and wires each
 * row's tap into the search and store finder view models. Nothing is drawn when the list is empty.
 * A tap first copies the result's text into the search view model, then requests place details
 * using the maps API key read from the context, and finally sets focus, keyboard, action and
 * location error screen state on the store finder view model in that order.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.features.core.presentation.SearchViewModel
import de.taltenex.features.storefinder.common.StoreFinderScreenState
import de.taltenex.features.storefinder.common.StorefinderUtils
import de.taltenex.features.storefinder.domain.data.model.GooglePlacesSearchResultInfo
import de.taltenex.features.storefinder.domain.use_case.StoreFinderViewModel
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun GooglePlacesSearchResultWidget(
    results: List<GooglePlacesSearchResultInfo>,
    storeFinderViewModel: StoreFinderViewModel,
    searchViewModel: SearchViewModel,
) {
    // Returning before any composable is emitted leaves no column or background at all for an
    // empty list.
    if (results.isEmpty()) {
        return
    }
    val context = LocalContext.current
    // Read once per composition and captured by every row's click lambda, so all rows request
    // details with the same key.
    val placesApiKey = StorefinderUtils.getMapsApiKey(context)
    // Used to suppress the divider after the final row; the check compares entries by equality.
    val lastResult = results.last()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(taltenexWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The selected value joins headline and subline with a comma and space, so headline "Main
        // St" and subline "Town" give "Main St, Town".
        results.forEach {
            GooglePlacesSearchResultEntryWidget(
                searchResultInfo = it,
                clickAction = {
                    searchViewModel.updateSelectedSearchValue(it.headline + ", " + it.subline)
                    storeFinderViewModel.getPlaceDetail(it.placeId, placesApiKey, false)
                    storeFinderViewModel.setClearFocus(true)
                    storeFinderViewModel.setHideKeyboard(true)
                    storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.None)
                    storeFinderViewModel.setHasDisplayedLocationErrorScreen(true)
                },
            )
            // No divider after the last entry
            if (it != lastResult) {
                // Inset 16dp from the start edge, 1dp thick and grey.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    thickness = 1.dp,
                    color = taltenexGrey,
                )
            }
        }
    }
}

@Preview("Google Places SearchResult List", group = "FilialFinder", showBackground = true)
@Composable
fun GooglePlacesSearchResultWidgetPreview() {
}
