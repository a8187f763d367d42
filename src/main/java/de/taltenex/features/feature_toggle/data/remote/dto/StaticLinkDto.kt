/*
 * Groups five nullable link strings, any of which may independently be null.
 */
package de.taltenex.features.feature_toggle.data.remote.dto

data class StaticLinkDto(
    val registration: String?,
    val orderHistory: String?,
    val newsletter: String?,
    val voucher: String?,
    val newsletter_loggedout: String?
)
