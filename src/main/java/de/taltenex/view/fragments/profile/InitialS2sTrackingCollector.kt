/*
 * Sends one server-side tracking call for the theme world after the first screen state that has
 * finished loading, has no error and carries tracking data.
 */
package de.taltenex.view.fragments.profile

import de.taltenex.features.themeworld.presentation.ThemeWorldScreenState
import de.taltenex.tracking.s2s.model.S2sPageType

import kotlinx.coroutines.flow.FlowCollector

/* synthetic class */ internal class InitialS2sTrackingCollector(
    private val fragment: ThemeWorldRefreshFragment,
  ) : FlowCollector<ThemeWorldScreenState> {
    override suspend fun emit(`value`: ThemeWorldScreenState) {
      // Because s2sTrackedOnLoad is set before tracking, any later emission skips this block.
      if (!fragment.s2sTrackedOnLoad && !value.isLoading && !value.hasError &&
          value.trackingData != null) {
        fragment.s2sTrackedOnLoad = true
        // The state's category ID wins and the fragment's ID is the fallback; with neither, a
        // generic THEMENWELTEN page view is tracked instead.
        val trackingCategoryId = value.categoryId ?: fragment.categoryId
        if (trackingCategoryId != null) {
          fragment.s2sTrackingViewModel.trackThemeworld(trackingCategoryId)
        } else {
          fragment.s2sTrackingViewModel.trackPageView(S2sPageType.THEMENWELTEN)
        }
      }
    }
  }
