/*
 * List item that holds only a string id; it has the fixed view type 181 and no group.
 */
package de.taltenex.view.viewmodels

open class ProfileCardInfoVM(var id: String) : ViewType {
    override val groupId: Int?
        get() = null

    override val viewType: Int
        get() = 181
}
