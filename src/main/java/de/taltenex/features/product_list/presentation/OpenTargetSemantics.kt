/*
 * Semantics block for one theme-world item that adds a click action sending an open-target event
 * for that item.
 */
package de.taltenex.features.product_list.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.traversalIndex

import de.taltenex.features.core.presentation.Event
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

internal class OpenTargetSemantics(
    private val onEvent: (Event) -> Unit,
    private val themeWorldItem: ThemeWorldItem,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            // A negative traversal index puts this node ahead of siblings that keep the default
            // index of zero.
            traversalIndex = -1F
            onClick {
                onEvent(Event.OpenTarget(themeWorldItem))
                // Returning true reports the click action as handled.
                true
            }
        }
    }
}
