/*
 * Profile card list item with an optional icon, title, copy and style. It has view type 180 and no
 * group, and the arrow is shown unless the caller sets showArrow to false.
 */
package de.taltenex.view.viewmodels

class ProfileCardVM(var id: String, var iconRes: Int?, var title: String?, var copy: String?, var style: Int? = null, var showArrow: Boolean = true) : ViewType {
    override val groupId: Int?
        get() = null

    override val viewType: Int
        get() = 180
}
