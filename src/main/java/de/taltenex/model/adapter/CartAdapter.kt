/*
 * Adapter that registers only the fullscreen error delegate, so it can display only items whose
 * viewType is 151.
 */
package de.taltenex.model.adapter

import android.view.View
import de.taltenex.features.core.presentation.Event
import de.taltenex.model.adapter.AdapterConstants.FULLSCREEN_ERROR_STATE
import de.taltenex.model.adapter.delegates.error.ErrorStateFullscreenDelegate
import de.taltenex.view.viewmodels.ViewType
import java.util.ArrayList
import java.util.Locale

class CartAdapter<T : ViewType>(
    items: ArrayList<T>,
    clickListener: View.OnClickListener,
    onEvent: (Event) -> Unit = {},
    locale: Locale
) : BaseViewTypeAdapter<T>(items) {
    init {
        // clickListener is handed to the error delegate; any other viewType makes the base class
        // lookups throw.
        delegateAdapters.put(FULLSCREEN_ERROR_STATE, ErrorStateFullscreenDelegate(clickListener))
    }
}
