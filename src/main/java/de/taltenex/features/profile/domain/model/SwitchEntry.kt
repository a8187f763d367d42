/*
 * Profile widget row pairing one switch type with its selected and enabled flags.
 */
package de.taltenex.features.profile.domain.model

data class SwitchEntry(
    val type: SwitchEntryType,
    val selected: Boolean = false,
    val enabled: Boolean = false
) : ProfileWidget
