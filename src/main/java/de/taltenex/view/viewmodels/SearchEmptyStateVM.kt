/*
 * Empty-state item for a search that carries the search term; it has view type 123 and no group.
 */
package de.taltenex.view.viewmodels

open class SearchEmptyStateVM(var searchterm: String) : ViewType {
    override val groupId: Int?
        get() = null
    override val viewType: Int
        get() = 123
}
