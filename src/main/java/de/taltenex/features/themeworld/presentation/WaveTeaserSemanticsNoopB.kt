/*
 * Semantics lambda with an empty body, so the node keeps its semantics unchanged.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object WaveTeaserSemanticsNoopB : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
