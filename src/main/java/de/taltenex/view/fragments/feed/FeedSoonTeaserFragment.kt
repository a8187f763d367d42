/*
 * Shows the upcoming-items feed page as a Compose screen hosted in an inflated view binding and
 * fed by feedViewModel.feedFutureState. Page-view tracking is sent at most once per visible
 * period. The tracked flag is set either by fireViewEvent or by the screen's tracking callback,
 * and it is cleared on pause or deselect so the next visit sends again. Selecting the page also
 * logs an S2S page view and hides the floating button.
 */
package de.taltenex.view.fragments.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.databinding.FragmentFeedNewsTeaserBinding
import de.taltenex.features.feed.presentation.FeedViewModel
import de.taltenex.features.themeworld.presentation.ThemeWorldScreen
import de.taltenex.model.service.NotifyDataReminderService
import de.taltenex.tracking.s2s.model.S2sPageType
import timber.log.Timber

class FeedSoonTeaserFragment: FeedFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentFeedNewsTeaserBinding? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var tracked = false
    private var isLoading = false

    fun fireViewEvent() {
        Timber.tag("FeedNewsTeaserFragment").d("feedfoo FeedNews fireViewEvent")
        val value = feedViewModel.feedFutureState.value
        // Returns without setting tracked when the state has no tracking data yet, so a later call
        // or the Compose callback can still send.
        val trackingData = value.trackingData ?: return
        if(!tracked) {
            tracked = true
            trackingViewModel.sendPageViewData(HashMap(trackingData))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFeedNewsTeaserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDeselect() {
        super.onDeselect()
        tracked = false
        selected = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the destroyed view hierarchy while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Resetting here lets the page view be sent again once the page is shown after resuming.
        tracked = false
    }

    override fun onResume() {
        Timber.d("feedfoo FeedSoon onResume")
        context?.let {
            NotifyDataReminderService.check(it)
        }
        super.onResume()
    }

    override fun onScrollUp() {
    }

    override fun onSelect(cleanStart: Boolean) {
        Timber.d("feedfoo FeedSoon onSelect cleanStart=$cleanStart ${feedViewModel.feedFutureState.value.trackingData}")
        // Leaves selected unchanged when detached, so nothing is tracked without a context.
        if (context == null) {
            return
        }
        selected = true
        if(isAdded)
            s2sTrackingViewModel.trackPageView(S2sPageType.NEWSFEED, "Newsfeed_InKuerze")
        feedViewModel.onFeedEvent(FeedViewModel.FloatingButtonState.HIDDEN)
        fireViewEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()

        // Disposes the composition with the view tree's lifecycle, not the fragment's, matching
        // the binding's lifetime.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            val value =
                feedViewModel.feedFutureState.collectAsState().value
            ThemeWorldScreen(
                Modifier
                    .fillMaxWidth(),
                themeWorldScreenState = value,
                false,
                scrollPosition = scrollPosition,
                trackingManager = trackingManager,
                onErrorClick = { feedViewModel.loadFutureFeed() },
                onEvent = eventViewModel::onEvent,
            ) {
                // The isVisible check keeps a hidden page from sending tracking data.
                if(!tracked && isVisible) {
                    tracked = true
                    trackingViewModel.sendPageViewData(it)
                }
            }
        }
    }

    companion object {
        const val TAG = "FeedSoonTeaserFragment"
        const val PAGE_TYPE = "Newsfeed"

        fun newInstance() =
            FeedSoonTeaserFragment()
    }
}
