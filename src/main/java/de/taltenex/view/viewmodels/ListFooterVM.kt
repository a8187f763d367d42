package de.taltenex.view.viewmodels

/**
 * No equals override, so footers with identical id still differ.
 */
open class ListFooterVM(var id: String, var title: String?) : ViewType {
    override fun getGroupId(): Int? = null
    override fun getViewType(): Int = 194
}
