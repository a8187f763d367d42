/*
 * Narrows each suggestion state to its searchIsVisible flag and passes that boolean downstream,
 * suspending until the downstream emit returns, so the stages stay in step.
 */
package de.taltenex.view.fragments.feed

import de.taltenex.features.search_suggestion.presentation.SearchSuggestionViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SuggestionVisibilityCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<SearchSuggestionViewModel.SuggestionState> {
    override suspend fun emit(suggestionState: SearchSuggestionViewModel.SuggestionState) {
        collector.emit(suggestionState.searchIsVisible)
    }
}
