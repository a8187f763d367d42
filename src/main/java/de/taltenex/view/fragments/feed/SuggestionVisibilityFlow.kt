/*
 * A cold mapping flow: each collect subscribes to the source anew and wraps the collector so it
 * receives only the visibility flag.
 */
package de.taltenex.view.fragments.feed

import de.taltenex.features.search_suggestion.presentation.SearchSuggestionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuggestionVisibilityFlow(
    private val source: Flow<SearchSuggestionViewModel.SuggestionState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SuggestionVisibilityCollector(collector))
    }
}
