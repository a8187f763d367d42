/*
 * Ungrouped text entry with two optional replacement strings under a fixed view type.
 */
package de.taltenex.view.viewmodels

open class ListTextNodeVM(var text: String?, var replace1: String? = null, var replace2: String? = null) : ViewType {

    override val viewType: Int get() {
        return 125
    }

    override val groupId: Int? get() {
        return null
    }

    /**
     * Equality checks text only, so entries that differ only in replace1 or replace2 compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ListTextNodeVM) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text?.hashCode()?.times(31) ?: 0
    }

}
