/*
 * Holds a bonus card's id and code for list view type 195, without a group.
 */
package de.taltenex.view.viewmodels

open class ProfileCardBonusCardVM(
    var id:String,
    val code: String
) : ViewType {
    override val viewType: Int
        get() = 195
    override val groupId: Int?
        get() = null
}
