package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants
import de.taltenex.view.shared.SelectorState

open class ListRowSelectorVM(
        /** the text/label for an selector entry inside filter */
        val title: String?,
        /** the selector filter state option */
        private var state: SelectorState = SelectorState.UNSELECTED,
        /** the position of an selector entry inside its row */
        var position: Int,
        /** the group id of the filter entry (to differ between the different types of filter entries)  */
        var group: Int?,
        /** the value of the selector */
        var value: String?,
        /** the object behind the value  */
        var valueObject: Any? = null,
        /** the previous value */
        var oldValue: Any? = null
) : ViewType {

    override val viewType: Int get() {
        // The view type follows the selector state, so changing state changes the row's view type;
        // UNSELECTED and any other unlisted state map to 140.
        return when (state) {
            SelectorState.SELECTED -> AdapterConstants.LIST_ROW_SELECTOR_SELECTED
            SelectorState.UNAVAILABLE -> AdapterConstants.LIST_ROW_SELECTOR_UNAVAILABLE
            SelectorState.SELECTED_UNAVAILABLE -> AdapterConstants.LIST_ROW_SELECTOR_SELECTED_UNAVAILABLE
            SelectorState.DISABLED -> AdapterConstants.LIST_ROW_SELECTOR_DISABLED
            else -> AdapterConstants.LIST_ROW_SELECTOR
        }
    }

    /**
     * May be null, because group comes straight from the constructor.
     */
    override val groupId: Int? get() {
        return group
    }
}
