/*
 * A profile widget that wraps one ProfileCustomerVM item.
 */
package de.taltenex.features.profile.domain.model

import de.taltenex.view.viewmodels.ProfileCustomerVM

data class ProfileCustomerData(
    val item: ProfileCustomerVM
) : ProfileWidget
