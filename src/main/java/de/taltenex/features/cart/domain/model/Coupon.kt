/*
 * Wraps a single coupon code string; equality compares only that code.
 */
package de.taltenex.features.cart.domain.model

data class Coupon(
    public val couponCode: String,
)
