/*
 * A ProfileWidget whose only data is the ProfileEntryType value it wraps.
 */
package de.taltenex.features.profile.domain.model

data class ProfileSimpleEntry(
    val type: ProfileEntryType,
) : ProfileWidget
