/*
 * Adapts an event-handling view model to a plain (Event) -> Unit callback, passing every event
 * straight to onEvent.
 */
package de.taltenex.view.fragments.feed

import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel

private class PrimaryEventForwarder(private val viewModel: EventViewModel) : (Event) -> Unit {
    override fun invoke(event: Event): Unit {
        viewModel.onEvent(event)
    }
}
