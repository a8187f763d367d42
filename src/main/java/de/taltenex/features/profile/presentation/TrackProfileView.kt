/*
 * Sends a profile page view to both a server-to-server tracker and the general tracker. It sends
 * once when the composable enters composition and again on each emission of a refocus flow
 * supplied through a composition local. Both paths share one helper, which checks the tracking
 * gate before sending anything.
 */
package de.taltenex.features.profile.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.hilt.navigation.compose.hiltViewModel
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.features.tracking.presentation.TrackingViewModel
import de.taltenex.tracking.s2s.S2sTrackingViewModel
import de.taltenex.tracking.s2s.model.S2sPageType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber

// Each emission re-sends the page view of the currently shown profile view.
val LocalProfileViewRefocus: ProvidableCompositionLocal<SharedFlow<Unit>> =
    staticCompositionLocalOf { MutableSharedFlow<Unit>() }

@Composable
fun TrackProfileView(
    pageId: String, tracking: ProfileViewTracking
) {
    // Returns before any view model lookup when rendered in inspection mode, for example in a
    // preview.
    if (LocalInspectionMode.current) return

    val s2sTrackingViewModel: S2sTrackingViewModel = hiltViewModel()
    val trackingViewModel: TrackingViewModel = hiltViewModel()

    val refocusSharedFlow = LocalProfileViewRefocus.current

    // Keyed on Unit, so it runs once per entry into composition, and later changes of pageId or
    // tracking do not send again.
    LaunchedEffect(Unit) {
        track(
            trackingViewModel = trackingViewModel,
            pageId = pageId,
            tracking = tracking,
            s2sTrackingViewModel = s2sTrackingViewModel
        )
    }

    // Collection restarts only when a different flow is provided; the default local value is a
    // flow nothing in this file emits to.
    LaunchedEffect(refocusSharedFlow) {
        refocusSharedFlow.collect {
            track(
                trackingViewModel = trackingViewModel,
                pageId = pageId,
                tracking = tracking,
                s2sTrackingViewModel = s2sTrackingViewModel
            )
        }
    }
}

private fun track(
    trackingViewModel: TrackingViewModel,
    pageId: String,
    tracking: ProfileViewTracking,
    s2sTrackingViewModel: S2sTrackingViewModel
) {
    // When the check fails, nothing is sent to either tracker and only a debug line is logged.
    if (trackingViewModel.trackingManager.checkTracking()) {
        Timber.tag("Tracking").d("pageId=%s key=%s", pageId, tracking.key)
        s2sTrackingViewModel.trackPageView(
            pageType = S2sPageType.KONTO,
            pageId = pageId,
        )
        // The lookup by tracking key is passed as is, so a missing key sends null.
        trackingViewModel.sendPageViewData(
            FeatureConfigurationManager.profilePageViewsTrackingDataString[tracking.key]
        )
    } else {
        Timber.tag("Tracking").d("no tracking for %s", pageId)
    }
}
