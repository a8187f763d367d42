/*
 * Keeps a selector sheet's rows and search text in a ViewModel, replaces toggled rows with copies,
 * and derives the filtered and selected lists from the current rows.
 */
package de.taltenex.view.views

import androidx.lifecycle.ViewModel

import de.taltenex.view.viewmodels.ListRowSelectorVM

class SelectorBottomSheetViewModel : ViewModel() {

    var options = SelectorBottomSheet.SelectorOptions()
    var items: ArrayList<ListRowSelectorVM> = ArrayList()
    var searchQuery = ""

    val selectedItemValues: List<String>
        get() = items.filter { it.isSelected }.mapNotNull { it.value }

    fun setQuery(query: String) {
        searchQuery = query
    }

    fun selectItem(item: ListRowSelectorVM) {
        val newItem = item.copy(checked = item.toggledState())
        // indexOf uses data class equality, so the first row equal to the passed item is the one
        // replaced.
        val index = items.indexOf(item)
        items[index] = newItem
    }

    fun getFilteredItems(): MutableList<ListRowSelectorVM> {
        if (searchQuery.isBlank()) return items
        return items.filter { it.value?.contains(searchQuery, ignoreCase = true) ?: false } as MutableList<ListRowSelectorVM>
    }

}
