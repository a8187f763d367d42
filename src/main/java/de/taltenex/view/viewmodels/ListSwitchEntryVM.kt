/*
 * Describes a list entry with a switch that can be on or off, plus an optional title, copy and
 * more-button content; the class is open and always reports the list-switch view type and no
 * group.
 */
package de.taltenex.view.viewmodels

import de.taltenex.features.core.domain.data.model.MoreButtonContentVM
import de.taltenex.model.adapter.AdapterConstants

/**
 * enabled is nullable and defaults to true.
 */
open class ListSwitchEntryVM(
    var id: String,
    var title: String?,
    var copy: String? = null,
    var selected: Boolean,
    val enabled: Boolean? = true,
    val moreButtonContentVM: MoreButtonContentVM? = null
) : ViewType {

    override val groupId: Int?
        get() = null
    override val viewType: Int
        get() = AdapterConstants.LIST_SWITCH
}
