/*
 * Holds the callbacks for user actions on the bonus card detail, each defaulting to a no-op
 * lambda.
 */
package de.taltenex.features.bonuscard.presentation

internal data class BonusCardDetailActions(
  val onCopyBarcode: () -> Unit = {},
  val onTrackRemoveClick: () -> Unit = {},
  val onReplaceCard: () -> Unit = {},
  val onCardRemoved: () -> Unit = {},
  val onClose: () -> Unit = {},
)
