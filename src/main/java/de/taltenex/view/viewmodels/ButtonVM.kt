/*
 * Pairs a button id with its HxButtonVM as a list item that reports the button view type and never
 * a group.
 */
package de.taltenex.view.viewmodels

import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.model.adapter.AdapterConstants

data class ButtonVM(
    var id: String,
    var viewModel: HxButtonVM
) : ViewType {

    override val groupId: Int?
        get() = null
    override val viewType: Int
        get() = AdapterConstants.BUTTON

}
