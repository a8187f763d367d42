package de.taltenex.view.fragments

import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel

/** Forwards events of the add-to-cart layer to [EventViewModel.onEvent]. */
public class Add2CartEventHandler(
    private val viewModel: EventViewModel,
) : (Event) -> Unit {
    /**
     * Every event is passed through unchanged; this layer does no filtering.
     */
    override fun invoke(event: Event) {
        viewModel.onEvent(event)
    }
}
