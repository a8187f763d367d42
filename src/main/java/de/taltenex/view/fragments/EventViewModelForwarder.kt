/*
 * Wraps an EventViewModel as a plain function and passes each event to its onEvent.
 */
package de.taltenex.view.fragments

import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel

internal class EventViewModelForwarder(
  private val viewModel: EventViewModel
) : (Event) -> Unit {
  override fun invoke(event: Event) {
    viewModel.onEvent(event)
  }
}
