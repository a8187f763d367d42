/*
 * A ProfileWidget variant that carries one fullName string as its only data.
 */
package de.taltenex.features.profile.domain.model

data class ProfileLoggedIn(
    val fullName: String,
) : ProfileWidget
