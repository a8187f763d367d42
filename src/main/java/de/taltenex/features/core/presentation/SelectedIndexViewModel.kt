/*
 * Holds a list's first visible item index and its offset in two read-only state flows, so a screen
 * can restore its scroll position after being recreated.
 */
package de.taltenex.features.core.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SelectedIndexViewModel : ViewModel() {
    private val _firstVisibleItemIndex = MutableStateFlow(0)
    val firstVisibleItemIndex: StateFlow<Int> = _firstVisibleItemIndex.asStateFlow()

    private val _firstVisibleItemOffset = MutableStateFlow(0)
    val firstVisibleItemOffset: StateFlow<Int> = _firstVisibleItemOffset.asStateFlow()

    fun updateIndex(index: Int, offset: Int) {
        // The offset is stored before the index, so a collector reacting to a new index already
        // finds the matching offset.
        _firstVisibleItemOffset.update { offset }
        _firstVisibleItemIndex.update { index }
    }
}
