package de.taltenex.view.viewmodels

/**
 * Carries only an id; the view type is fixed and the group id is always null.
 */
open class ListRadioGroupEntryVM(var id: String) : ViewType {

    override fun getViewType(): Int {
        return 192
    }

    override fun getGroupId(): Int? {
        return null
    }

}
