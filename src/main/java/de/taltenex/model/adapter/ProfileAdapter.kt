/*
 * Profile adapter that registers only the fullscreen error delegate, so items must have viewType
 * 151; every listener is optional and defaults to null.
 */
package de.taltenex.model.adapter

import android.view.View
import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.features.core.presentation.Event
import de.taltenex.model.adapter.AdapterConstants.FULLSCREEN_ERROR_STATE
import de.taltenex.model.adapter.delegates.error.ErrorStateFullscreenDelegate
import de.taltenex.model.utils.communication.DialogManager
import de.taltenex.model.utils.listener.ProfileListener
import de.taltenex.view.viewmodels.ViewType
import java.util.ArrayList

class ProfileAdapter(
    items: ArrayList<ViewType>,
    clickListener: View.OnClickListener? = null,
    dialogListener: DialogManager.DialogListener? = null,
    profileListener: ProfileListener? = null,
    deeplinkHandler: DeeplinkHandlerInterface? = null,
    onEvent: (Event) -> Unit = {},
) : BaseViewTypeAdapter<ViewType>(items) {
    init {
        // clickListener may be null and is passed on as is, so with no listener given the error
        // delegate receives null.
        delegateAdapters.put(FULLSCREEN_ERROR_STATE, ErrorStateFullscreenDelegate(clickListener))
    }
}
