/*
 * Turns a view model's onEvent into a function value, so each event handed to the callback reaches
 * it unchanged.
 */
package de.taltenex.view.fragments.feed

import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel

private class SecondaryEventForwarder(private val viewModel: EventViewModel) : (Event) -> Unit {
    override fun invoke(event: Event): Unit {
        viewModel.onEvent(event)
    }
}
