/*
 * Header row whose view type is AdapterConstants.LIST_HEADER; equals and hashCode use the title
 * and the mutable group.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants

open class ListHeaderVM(
    var title: String?,
    groupId: Int? = null
) : ViewType {
    override val viewType: Int get() {
        return AdapterConstants.LIST_HEADER
    }

    /**
     * Reassigning group changes groupId, equals and hashCode together, so an object kept in a
     * hash-based collection is no longer found under its old hash.
     */
    var group = groupId
    override val groupId: Int? get() = group

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListHeaderVM) return false

        if (title != other.title) return false
        if (group != other.group) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (group ?: 0)
        return result
    }


}
