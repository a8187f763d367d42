/*
 * Link entry before mapping. Its type is still a plain string, and url and subtitle may be null.
 */
package de.taltenex.features.profile.data.remote.dto

data class LinkInformationDto(
    val title: String,
    val type: String,
    val url: String?,
    val subtitle: String?,
)
