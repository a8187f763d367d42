/*
 * Profile widget pairing an action type with optional extra copy text.
 */
package de.taltenex.features.profile.domain.model

data class ProfileEntryAction(val type : ProfileEntryActionType,
                              val copyAdditionContent : String? = null) : ProfileWidget
