/*
 * Renders search suggestions as one horizontally scrolling row: a labelled group of suggested
 * terms, then a labelled group of categories. Each tapped entry is reported to the caller through
 * onEvent as an OpenTarget event.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.search_suggestion.data.remote.dto.SearchSuggestionDto

@Composable
fun SuggestionWidget(suggestions: SearchSuggestionDto, onEvent: (Event) -> Unit) {
    LazyRow(Modifier.fillMaxWidth()) {
        val items = suggestions.items
        if (items.isNotEmpty()) {
            // The heading is its own row item, so it scrolls with the terms and is omitted when
            // there are none.
            item {
                Text(text = "Suggested terms")
            }
            items(items) { item ->
                SuggestSearchTermWidget(item) {
                    onEvent(Event.OpenTarget(item))
                }
            }
        }
        val categories = suggestions.categories
        // Categories may be null; null and empty both skip this heading and group.
        if (!categories.isNullOrEmpty()) {
            item {
                Text(text = "Suggested categories")
            }
            items(categories) { item ->
                SuggestCategoryWidget(item) {
                    onEvent(Event.OpenTarget(item))
                }
            }
        }
    }
}
