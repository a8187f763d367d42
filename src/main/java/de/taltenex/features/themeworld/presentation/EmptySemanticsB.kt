/*
 * Semantics block that sets no properties, so applying it adds nothing to the node.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptySemanticsB : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
