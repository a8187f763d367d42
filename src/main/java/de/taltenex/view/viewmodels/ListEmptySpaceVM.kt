package de.taltenex.view.viewmodels

/**
 * Holds no data and has no equals override, so instances compare by identity.
 */
open class ListEmptySpaceVM : ViewType {
    override fun getViewType(): Int = 193
    override fun getGroupId(): Int? = null
}
