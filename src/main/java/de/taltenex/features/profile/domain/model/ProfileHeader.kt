/*
 * A ProfileWidget for a section header; its text comes from ProfileHeaderType's string resource.
 */
package de.taltenex.features.profile.domain.model

data class ProfileHeader(
    val type: ProfileHeaderType,
) : ProfileWidget
