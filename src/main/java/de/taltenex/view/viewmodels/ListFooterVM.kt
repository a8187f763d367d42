/*
 * Footer row holding an id and an optional title, with no group.
 */
package de.taltenex.view.viewmodels

open class ListFooterVM(var id: String, var title: String?) : ViewType {
    override val groupId: Int? get() = null
    override val viewType: Int get() = 194
}
