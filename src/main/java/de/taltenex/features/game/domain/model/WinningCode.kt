/*
 * Pairs a discount code string with an integer discount percentage.
 */
package de.taltenex.features.game.domain.model

data class WinningCode(
    val discountCode: String,
    val discountPercentage: Int,
)
