/*
 * Suggestion list entry with an id, a title and a settable group, which groupId returns. Equality
 * and hashing cover title, id and group, so two entries whose groups differ are not equal.
 */
package de.taltenex.view.viewmodels

open class ListSuggestVM(val id: String, val title: String, groupId: Int? = null) : ViewType {

    override val viewType: Int get() {
        return 121
    }

    override val groupId: Int? get() {
        return group
    }

    var group: Int? = groupId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ListSuggestVM) return false

        if (title != other.title) return false
        if (id != other.id) return false
        if (group != other.group) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + id.hashCode()
        // A null group hashes the same as 0.
        result = 31 * result + (group ?: 0)
        return result
    }
}
