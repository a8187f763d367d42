/*
 * Five optional link strings, any of which may be null.
 */
package de.taltenex.features.feature_toggle.domain.model

data class StaticLink(
    val registration: String?,
    val orderHistory: String?,
    val newsletter: String?,
    val voucher: String?,
    val newsletterLoggedOut: String?,
)
