/*
 * Carries the result that onPurchaseCompleted reports until it is handled.
 */
package de.taltenex.features.checkout.presentation

data class CompletedPurchase(
  val bingo: Boolean,
  val orderId: String?,
  val email: String?
)
