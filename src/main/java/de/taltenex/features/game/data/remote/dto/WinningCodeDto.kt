/*
 * Won discount code together with its percentage as a non-null integer.
 */
package de.taltenex.features.game.data.remote.dto

data class WinningCodeDto(
    val discountCode: String,
    val discountPercentage: Int
)
