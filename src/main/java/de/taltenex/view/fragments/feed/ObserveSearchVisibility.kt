/*
 * Suspends while turning suggestion state into search visibility, invoking open or close handlers
 * only when visibility actually changes.
 */
package de.taltenex.view.fragments.feed

import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun observeSearchVisibility(fragment: NewsFragment) {
    SuggestionVisibilityFlow(fragment.searchSuggestionViewModel.suggestionState)
        .distinctUntilChanged()
        .collect(SearchVisibilityCollector(fragment))
}
