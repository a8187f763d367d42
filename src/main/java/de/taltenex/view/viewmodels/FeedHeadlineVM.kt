/*
 * Headline row compared by title and group; equals and hashCode read the same two fields, so equal
 * headlines always hash alike.
 */
package de.taltenex.view.viewmodels

open class FeedHeadlineVM(var title: String?, groupId: Int? = null) : ViewType {
    override val viewType: Int get() {
        return 160
    }

    var group = groupId
    override val groupId: Int? get() = group

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedHeadlineVM) return false

        if (title != other.title) return false
        if (group != other.group) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        // Example: a null title and group 2 give 31 * 0 + 2 = 2.
        result = 31 * result + (group ?: 0)
        return result
    }

}
