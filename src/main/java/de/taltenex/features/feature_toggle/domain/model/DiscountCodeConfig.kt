/*
 * Holds the discount-code expiry date as an optional, unparsed string.
 */
package de.taltenex.features.feature_toggle.domain.model

data class DiscountCodeConfig(
    val expireDate: String?,
)
