/*
 * Adapter that renders the supplied items through a single PromoCodeDelegate, registered under key
 * 310 with the given click listener.
 */
package de.taltenex.model.adapter

import android.view.View
import de.taltenex.model.adapter.delegates.promocode.PromoCodeDelegate
import de.taltenex.view.viewmodels.ViewType

class PromoCodeAdapter(items: ArrayList<ViewType>, clickListener: View.OnClickListener
) :  BaseViewTypeAdapter<ViewType>(items) {

    init {

        getDelegateAdapters().put(310, PromoCodeDelegate(clickListener))
    }

}
