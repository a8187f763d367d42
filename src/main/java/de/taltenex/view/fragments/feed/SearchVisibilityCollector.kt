/*
 * Last stage of the search-visibility chain: true calls the fragment's open handler, false its
 * close handler.
 */
package de.taltenex.view.fragments.feed

import kotlinx.coroutines.flow.FlowCollector

internal class SearchVisibilityCollector(private val fragment: NewsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(visible: Boolean) {
        if (visible) fragment.onSearchOpen() else fragment.onSearchClosed()
    }
}
