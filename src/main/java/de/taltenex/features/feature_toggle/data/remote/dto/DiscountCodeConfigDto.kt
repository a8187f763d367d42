/*
 * Carries the discount-code expiry from remote configuration, which may be null.
 */
package de.taltenex.features.feature_toggle.data.remote.dto

data class DiscountCodeConfigDto(
    val expireDate: String?,
)
