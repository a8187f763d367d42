/*
 * Blank spacer row with a fixed view type and no group.
 */
package de.taltenex.view.viewmodels

open class ListEmptySpaceVM : ViewType {
    override val viewType: Int get() = 193
    override val groupId: Int? get() = null
}
