/*
 * Plain value record for a promo code's value, creation date, validity and usage state.
 */
package de.taltenex.view.viewmodels

import java.util.Date

data class PromoCode(
    val code: String,
    val value: Int,
    val createdToday: Boolean,
    val createdAt: Date,
    val daysValid: Int,
    val used: Boolean
)
