/*
 * Holds a scroll target for a theme world list as two state flows, an item index and an anchor
 * name, for the UI to observe. scrollTo turns an anchor name into the index of a matching
 * top-level item, scrollToTop asks for the first item, and clearScrolling resets both flows to
 * null.
 */
package de.taltenex.features.themeworld.presentation

import androidx.lifecycle.ViewModel

import de.taltenex.features.themeworld.domain.model.AnchorProperty
import de.taltenex.features.themeworld.domain.model.GridTeaser
import de.taltenex.features.themeworld.domain.model.SliderTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ScrollViewModel : ViewModel() {

    private val _anchorScrollPosition = MutableStateFlow<Int?>(null)
    val anchorScrollPosition: StateFlow<Int?> = _anchorScrollPosition.asStateFlow()

    private val _anchorName = MutableStateFlow<String?>(null)
    val anchorName: StateFlow<String?> = _anchorName.asStateFlow()

    var teaserId: String? = null

    fun clearScrolling() {
        _anchorName.value = null
        _anchorScrollPosition.value = null
    }

    /**
     * Each item's own first AnchorProperty is checked. Only items without one fall back to the
     * anchors of a GridTeaser's or SliderTeaser's children. For items [A anchored "x", a grid
     * whose child is anchored "y"], anchor "y" gives 1, the grid's index.
     */
    fun scrollTo(items: List<ThemeWorldItem>, anchor: String?) {
        var index = -1
        if (anchor != null) {
            index =
                items.indexOfFirst { item ->
                    var result: Boolean? = null
                    val anchorProperty = item.properties.filterIsInstance<AnchorProperty>().firstOrNull()
                    anchorProperty?.let {
                        result = it.anchor == anchor
                    }
                    if (result == null) {
                        when (item) {
                            is GridTeaser -> item.teaser.mapNotNull {
                                it.properties.filterIsInstance<AnchorProperty>().firstOrNull()?.anchor
                            }.contains(anchor)
                            is SliderTeaser -> item.teaser.mapNotNull {
                                it.properties.filterIsInstance<AnchorProperty>().firstOrNull()?.anchor
                            }.contains(anchor)
                            else -> false
                        }
                    } else {
                        // Reached only when the item's own anchor property set result.
                        result!!
                    }
                }
        }
        // The name is published even without a match. The position is null for no match or a null
        // anchor.
        _anchorName.value = anchor
        _anchorScrollPosition.value = if (index < 0) null else index
    }

    /**
     * Position 0 with no anchor name targets the first item.
     */
    fun scrollToTop() {
        _anchorName.value = null
        _anchorScrollPosition.value = 0
    }
}
