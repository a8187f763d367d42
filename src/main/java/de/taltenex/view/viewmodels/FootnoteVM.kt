package de.taltenex.view.viewmodels

/**
 * Data class equality covers text, type and isInFeed. Type selects the layout.
 */
data class FootnoteVM(val text : String? = null,val type: Int, val isInFeed : Boolean = false) : ViewType {
    override fun getViewType(): Int { return type }
    override fun getGroupId(): Int? { return null }
}
