/*
 * Names the two dialogs the bonus card detail can show, for replacing or removing a card.
 */
package de.taltenex.features.bonuscard.presentation

internal enum class BonusCardDetailDialog {
  REPLACE,
  REMOVE,
}
