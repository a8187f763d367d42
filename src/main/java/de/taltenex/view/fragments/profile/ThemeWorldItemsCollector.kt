/*
 * When a screen state arrives that is neither loading nor failed, opens the teaser anchor held by
 * the scroll view model by sending an ANCHOR OpenTarget event, then clears that ID.
 */
package de.taltenex.view.fragments.profile

import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.domain.data.model.LinkActionType
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.themeworld.presentation.ThemeWorldScreenState

import kotlinx.coroutines.flow.FlowCollector

/* synthetic class */ internal class ThemeWorldItemsCollector(
    private val fragment: ThemeWorldRefreshFragment,
  ) : FlowCollector<ThemeWorldScreenState> {
    override suspend fun emit(`value`: ThemeWorldScreenState) {
      // Loading or error states leave the teaser ID untouched, so it waits for a settled state.
      if (!value.isLoading && !value.hasError) {
        val teaserId = fragment.scrollViewModel.teaserId
        if (teaserId != null) {
          // The teaser ID goes in the anchor field, and the target is left empty.
          fragment.eventViewModel.onEvent(Event.OpenTarget(LinkAction(
              type = LinkActionType.ANCHOR,
              target = "",
              secondaryId = null,
              trackingInfo = null,
              anchor = teaserId,
            )))
        }
        // Cleared even when already null, so a stored teaser ID triggers only one OpenTarget.
        fragment.scrollViewModel.teaserId = null
      }
    }
  }
