package de.taltenex.view.viewmodels

/**
 * Both fields may be null. The view type is fixed at 183.
 */
data class ProfileCustomerVM(
    val name: String?,
    val customerNo: String?
) : ViewType {

    override val groupId: Int?
        get() = null
    override val viewType: Int
        get() = 183
}
