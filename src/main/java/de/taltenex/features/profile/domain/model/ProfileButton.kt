/*
 * A profile widget that wraps a single HxButtonVM.
 */
package de.taltenex.features.profile.domain.model

import de.taltenex.features.core.domain.data.model.HxButtonVM

data class ProfileButton(
    val button: HxButtonVM
) : ProfileWidget
