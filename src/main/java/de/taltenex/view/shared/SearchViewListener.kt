/*
 * Callbacks for query edits, query submission, and entering or leaving search.
 */
package de.taltenex.view.shared

interface SearchViewListener {

    fun onQueryChanged(query: String)

    fun onQuerySubmit(query: String)

    fun onEnterSearch()

    fun onExitSearch()
}
