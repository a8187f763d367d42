/*
 * Adapts an EventViewModel's onEvent into an (Event) -> Unit function that can be passed as a
 * callback.
 */
package de.taltenex.view.fragments.profile

import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel

/* synthetic class */ internal class EventViewModelOnEventFunction(
    private val receiver: EventViewModel,
  ) : Function1<Event, Unit> {
    public override fun invoke(event: Event) {
      // Forwards each event unchanged to the receiver fixed at construction.
      receiver.onEvent(event)
    }
  }
