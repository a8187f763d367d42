package de.taltenex.model.adapter

import android.view.View
import de.taltenex.model.adapter.delegates.SelectorRowDelegate
import de.taltenex.view.shared.SelectorState
import de.taltenex.view.viewmodels.ViewType

class SelectorBottomSheetAdapter<T : ViewType>(items: ArrayList<T>, clickListener: View.OnClickListener) : BaseViewTypeAdapter<T>(items) {

    init {
        // One delegate class covers every selection state. The view type alone decides which
        // SelectorState a row is drawn with.
        getDelegateAdapters().put(140, SelectorRowDelegate(SelectorState.UNSELECTED, clickListener))
        getDelegateAdapters().put(141, SelectorRowDelegate(SelectorState.SELECTED, clickListener))
        getDelegateAdapters().put(142, SelectorRowDelegate(SelectorState.DISABLED, clickListener))
        getDelegateAdapters().put(144, SelectorRowDelegate(SelectorState.UNAVAILABLE, clickListener))
        getDelegateAdapters().put(145, SelectorRowDelegate(SelectorState.SELECTED_UNAVAILABLE, clickListener))
    }

}
