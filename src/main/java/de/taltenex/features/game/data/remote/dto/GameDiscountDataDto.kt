/*
 * Discount payload in which every field is optional and defaults to null.
 */
package de.taltenex.features.game.data.remote.dto

data class GameDiscountDataDto (
    val code: String? = null,
    val value: String? = null,
    val startDate: String? = null,
    val endDate: String? = null
)
