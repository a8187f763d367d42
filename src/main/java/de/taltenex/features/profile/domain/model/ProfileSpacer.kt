/*
 * A ProfileWidget that wraps one Spacer from the themeworld domain model.
 */
package de.taltenex.features.profile.domain.model

import de.taltenex.features.themeworld.domain.model.Spacer

data class ProfileSpacer(
    val spacer: Spacer,
) : ProfileWidget
