/*
 * Footer row whose equals and hashCode use only the group, so footers of the same group compare
 * equal even with different windowInset values.
 */
package de.taltenex.view.viewmodels

open class FeedFooterVM(groupId: Int? = null, val windowInset: Int = 0) : ViewType {
    override val viewType: Int get() {
        return 161
    }

    var group = groupId
    override val groupId: Int? get() = group

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedFooterVM) return false

        if (group != other.group) return false

        return true
    }

    override fun hashCode(): Int {
        // A null group hashes to 0, matching equals.
        return group ?: 0
    }

}
