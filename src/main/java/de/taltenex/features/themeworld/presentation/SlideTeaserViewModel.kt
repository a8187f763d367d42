/*
 * Holds the selected slide index of a slide teaser as a StateFlow that starts at 0.
 * setInitialIndex moves it to the first item whose anchor matches the given one and leaves it
 * unchanged when nothing matches. updateIndex sets any value without a range check.
 */
package de.taltenex.features.themeworld.presentation

import androidx.lifecycle.ViewModel
import de.taltenex.features.themeworld.domain.model.AnchorProperty
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SlideTeaserViewModel : ViewModel() {
    private val _selectedIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int> = _selectedIndex.asStateFlow()

    fun setInitialIndex(teaser: List<ThemeWorldItem>, anchor: String?) {
        // Only items that carry an anchor property can match
        val teaserAtIndex: ThemeWorldItem? = teaser.find {
            // Only an item's first AnchorProperty is compared, and a null anchor argument matches
            // only a null anchor value.
            val anchorProperty = it.properties.filterIsInstance<AnchorProperty>().firstOrNull()
            anchorProperty != null && anchorProperty.anchor == anchor
        }
        teaserAtIndex?.let {
            val index = teaser.indexOf(it)
            if (index > -1) {
                updateIndex(index)
            }
        }
    }

    fun updateIndex(value: Int) {
        _selectedIndex.update { value }
    }
}
