/*
 * Shows search suggestions as a scrolling list on a white background, with an accessibility
 * announcement tied to the current search phrase. Each entry's runtime type picks what is drawn: a
 * header for a Headline, or a divider followed by a keyword or category widget. The onEvent
 * callback is passed on to the keyword and category widgets, so actions in those rows reach the
 * caller.
 */
package de.taltenex.features.search_suggestion.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.a11y.presentation.AnnounceOnShow
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.search_suggestion.domain.model.Headline
import de.taltenex.features.search_suggestion.domain.model.SearchCategory
import de.taltenex.features.search_suggestion.domain.model.SearchKeyword
import de.taltenex.features.search_suggestion.domain.model.SearchSuggest
import de.taltenex.presentation.components.ListHeaderWidget
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun SearchSuggestionScreen(
    modifier: Modifier,
    state: SearchSuggestionViewModel.SuggestionState,
    onEvent: (Event) -> Unit,
) {
    AnnounceOnShow(
        state.searchPhrase,
        stringResource(R.string.search_a11y_announcement_displaying_suggestions)
    )
    val entries: List<SearchSuggest> = state.entries

    LazyColumn(modifier = modifier.background(taltenexWhite)) {
        // No key is given, so Compose identifies each row by its position in the list.
        items(entries.size) { idx ->
            when (entries[idx]) {
                is Headline ->
                    ListHeaderWidget(stringResource((entries[idx] as Headline).titleResId))
            }

            // The three type checks run one after another in the same item, and an entry that
            // matches none of them produces an empty item.
            when (entries[idx]) {
                is SearchKeyword -> {
                    // The divider is drawn inside the item above the widget, so the first keyword
                    // after a header also gets one.
                    HorizontalDivider(thickness = 1.dp, color = taltenexGrey)
                    SuggestionKeywordEntryWidget(
                        entries[idx] as SearchKeyword,
                        onEvent,
                    )
                }

                else -> {}
            }

            when (entries[idx]) {
                is SearchCategory -> {
                    HorizontalDivider(thickness = 1.dp, color = taltenexGrey)
                    SuggestionKeywordCategoryWidget(
                        entries[idx] as SearchCategory,
                        onEvent
                    )
                }

                else -> {}
            }
        }
    }
}
