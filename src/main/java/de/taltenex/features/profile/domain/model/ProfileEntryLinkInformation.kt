/*
 * Profile widget with a required title, an optional subtitle and non-null link information.
 */
package de.taltenex.features.profile.domain.model

data class ProfileEntryLinkInformation(val title: String,
                                               val subTitle: String?,
                                               val linkInformation: LinkInformation) : ProfileWidget
