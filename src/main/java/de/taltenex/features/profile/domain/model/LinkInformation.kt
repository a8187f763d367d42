/*
 * Domain form of a link entry, produced by toLinkInformation. Its url and subtitle may be null.
 */
package de.taltenex.features.profile.domain.model

data class LinkInformation(
    val title: String,
    val type: LinkInformationType,
    val url: String?,
    val subtitle: String?
)
