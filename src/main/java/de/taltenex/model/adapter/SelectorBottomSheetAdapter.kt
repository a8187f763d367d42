/*
 * Selector list adapter that registers five selector row keys. Each key gets a SelectorRowDelegate
 * that differs only in its SelectorState, and all of them share one click listener.
 */
package de.taltenex.model.adapter

import android.view.View
import de.taltenex.model.adapter.AdapterConstants.LIST_ROW_SELECTOR
import de.taltenex.model.adapter.AdapterConstants.LIST_ROW_SELECTOR_DISABLED
import de.taltenex.model.adapter.AdapterConstants.LIST_ROW_SELECTOR_SELECTED
import de.taltenex.model.adapter.AdapterConstants.LIST_ROW_SELECTOR_SELECTED_UNAVAILABLE
import de.taltenex.model.adapter.AdapterConstants.LIST_ROW_SELECTOR_UNAVAILABLE
import de.taltenex.model.adapter.delegates.SelectorRowDelegate
import de.taltenex.view.shared.SelectorState
import de.taltenex.view.viewmodels.ViewType

class SelectorBottomSheetAdapter<T : ViewType>(items: ArrayList<T>, clickListener: View.OnClickListener) : BaseViewTypeAdapter<T>(items) {

    init {
        // Each key fixes the state its delegate is built with. For example,
        // LIST_ROW_SELECTOR_SELECTED is registered with a delegate built with
        // SelectorState.SELECTED, and LIST_ROW_SELECTOR_SELECTED_UNAVAILABLE with one built with
        // SELECTED_UNAVAILABLE.
        getDelegateAdapters().put(LIST_ROW_SELECTOR, SelectorRowDelegate(SelectorState.UNSELECTED, clickListener))
        getDelegateAdapters().put(LIST_ROW_SELECTOR_SELECTED, SelectorRowDelegate(SelectorState.SELECTED, clickListener))
        getDelegateAdapters().put(LIST_ROW_SELECTOR_DISABLED, SelectorRowDelegate(SelectorState.DISABLED, clickListener))
        getDelegateAdapters().put(LIST_ROW_SELECTOR_UNAVAILABLE, SelectorRowDelegate(SelectorState.UNAVAILABLE, clickListener))
        getDelegateAdapters().put(LIST_ROW_SELECTOR_SELECTED_UNAVAILABLE, SelectorRowDelegate(SelectorState.SELECTED_UNAVAILABLE, clickListener))
    }

}
