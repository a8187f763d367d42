/*
 * Holds an optional customer name and number for the profile-customer list item; it reports no
 * group.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants

data class ProfileCustomerVM(
    val name: String?,
    val customerNo: String?
) : ViewType {

    override val groupId: Int?
        get() = null
    override val viewType: Int
        get() = AdapterConstants.PROFILE_CUSTOMER
}
