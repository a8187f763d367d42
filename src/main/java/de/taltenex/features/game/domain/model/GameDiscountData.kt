/*
 * Holds a discount code, its value and validity dates, all optional text.
 */
package de.taltenex.features.game.domain.model

data class GameDiscountData(
    val code: String? = null,
    val value: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
)
