/*
 * Immutable profile entry row with view type 182 and no group. Because it is a data class, two
 * entries with equal fields compare as equal.
 */
package de.taltenex.view.viewmodels

data class ProfileEntryVM(val id: String, val title: String?, val iconRes: Int? = null, val copy: String? = null, val showWarning: Boolean = false) : ViewType {
    override val groupId: Int?
        get() = null
    override val viewType: Int
        get() = 182
}
