/*
 * Ungrouped list entry holding just an id under a fixed view type.
 */
package de.taltenex.view.viewmodels

open class ListRadioGroupEntryVM(var id: String) : ViewType {

    override val viewType: Int get() {
        return 192
    }

    override val groupId: Int? get() {
        return null
    }

}
