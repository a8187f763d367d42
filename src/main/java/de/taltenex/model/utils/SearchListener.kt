/*
 * Declares four callbacks for search reset, layout-ready, open and close events.
 */
package de.taltenex.model.utils

interface SearchListener {
    fun onResetSearch()
    fun onSearchviewLayoutReady()
    fun onSearchOpen()
    fun onSearchClosed()
}
