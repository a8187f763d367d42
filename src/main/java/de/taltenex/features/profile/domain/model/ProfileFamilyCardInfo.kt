/*
 * A ProfileWidget variant whose only data is the isBingoAllowed flag.
 */
package de.taltenex.features.profile.domain.model

data class ProfileFamilyCardInfo(
    val isBingoAllowed: Boolean,
) : ProfileWidget
