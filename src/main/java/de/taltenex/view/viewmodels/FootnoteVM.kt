/*
 * Footnote row as a data class, so equality covers text, type and isInFeed.
 */
package de.taltenex.view.viewmodels

data class FootnoteVM(val text : String? = null,val type: Int, val isInFeed : Boolean = false) : ViewType {
    override val viewType: Int get() { return type }
    override val groupId: Int? get() { return null }
}
