/*
 * Adapter that starts with an immutable empty item list and registers only DataLayerDelegate,
 * under key 300.
 */
package de.taltenex.model.adapter

import de.taltenex.model.adapter.delegates.DataLayerDelegate
import de.taltenex.view.viewmodels.ViewType
import java.util.Collections

class DataLayerAdapter :  BaseViewTypeAdapter<ViewType>(Collections.emptyList()) {

    init {

        delegateAdapters.put(300, DataLayerDelegate())
    }

}
