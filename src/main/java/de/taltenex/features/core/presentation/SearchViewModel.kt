/*
 * Holds the selected search text as a read-only StateFlow that starts empty. Callers replace the
 * text through the update method.
 */
package de.taltenex.features.core.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SearchViewModel : ViewModel() {

    private val _selectedSearchValue = MutableStateFlow("")
    val selectedSearchValue: StateFlow<String> = _selectedSearchValue.asStateFlow()

    // Function to update the StateFlow
    fun updateSelectedSearchValue(value: String = "") {
        // update with a constant lambda just sets the value; calling the method with no argument
        // resets it to empty.
        _selectedSearchValue.update { value }
    }
}
