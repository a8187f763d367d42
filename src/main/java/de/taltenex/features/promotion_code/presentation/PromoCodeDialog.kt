/*
 * Two promo code dialog variants, store and online, each carrying the code.
 */
package de.taltenex.features.promotion_code.presentation

sealed interface PromoCodeDialog {
	val code: String
	data class Store(override val code: String) : PromoCodeDialog
	data class Online(override val code: String) : PromoCodeDialog
}
