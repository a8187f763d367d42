/*
 * Shows the news feed as Compose content inside a fragment by passing feed state, anchor-scroll
 * state and tracking callbacks into ThemeWorldScreen. Page views are sent from two paths,
 * fireViewEvent and the screen's onPageView callback. Both share the tracked flag, so only the
 * first one sends until onPause or onDeselect clears it. The binding lives from onCreateView to
 * onDestroyView. A local broadcast receiver, registered in onStart and unregistered in onStop,
 * scrolls the feed to a teaser on request.
 */
package de.taltenex.view.fragments.feed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.databinding.FragmentFeedNewsTeaserBinding
import de.taltenex.features.feed.presentation.FeedViewModel
import de.taltenex.features.themeworld.presentation.ThemeWorldScreen
import de.taltenex.features.themeworld.presentation.ThemeWorldScrollPosition
import de.taltenex.livedata.viewmodels.FeatureCommunicationViewModel
import de.taltenex.tracking.s2s.model.S2sPageType
import timber.log.Timber

@AndroidEntryPoint
class FeedNewsTeaserFragment : Hilt_FeedNewsTeaserFragment() {
    private var isLoading = false
    private var _binding: FragmentFeedNewsTeaserBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var localReceiver: LocalReceiver? = null
    private val featureCommunicationViewModel by activityViewModels<FeatureCommunicationViewModel>()
    /**
     * Set when a page view is sent and cleared on pause or deselect, so each visible or selected
     * period sends at most one page view.
     */
    private var tracked: Boolean = false
    fun fireViewEvent() {
        Timber.tag(TAG).d("feedfoo FeedNews fireViewEvent")
        // Reads the current feed snapshot. If trackingData is still null because the feed has not
        // loaded, nothing is sent and tracked stays false, so the Compose onPageView callback can
        // still send it later.
        val screenState = feedViewModel.feedState.value
        val trackingData = screenState.trackingData
        if (trackingData != null && !tracked) {
            tracked = true
            // Sends a new HashMap copied from trackingData rather than the state's own map.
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
        // Clearing tracked here lets the next onSelect send a page view again.
        tracked = false
        selected = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Because pause clears the flag, onResume can send a fresh page view when the fragment is
        // visible.
        tracked = false
    }

    override fun onResume() {
        super.onResume()
        Timber.tag(TAG).d("feedfoo FeedNews onResume start")
        // Only a fragment that is actually shown reports a page view on resume.
        if (isVisible) {
            fireViewEvent()
        }
        Timber.tag(TAG).d("feedfoo FeedNews onResume end")
    }

    override fun onScrollUp() {
        // Resets the stored scroll position to its default before scrolling to the top, then
        // reloads the feed, so scrolling up also refreshes it.
        scrollPosition = ThemeWorldScrollPosition()
        scrollViewModel.scrollToTop()
        feedViewModel.forceReload()
    }

    override fun onSelect(cleanStart: Boolean) {
        Timber.tag(TAG).d("feedfoo FeedNews onSelect cleanStart=$cleanStart")
        selected = true
        // onSelect can run before the fragment is attached. In that case only the server-side page
        // view is skipped, and fireViewEvent still runs.
        if (isAdded) {
            s2sTrackingViewModel.trackPageView(S2sPageType.NEWSFEED, "Newsfeed_Neu")
        }
        //noinspection WrongConstant
        feedViewModel.onFeedEvent(FeedViewModel.FloatingButtonState.VISIBLE)
        fireViewEvent()
        Timber.tag(TAG).d("Track onSelect")
        // Posted to the activity-scoped view model so other screens in the same activity receive
        // the request.
        featureCommunicationViewModel.displayStoreFinderPin.postValue(true)
    }

    override fun onStart() {
        super.onStart()
        // A new receiver is created on every start. Only in-process broadcasts with the
        // scroll-to-anchor action reach it.
        localReceiver = LocalReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(BROADCAST_SCROLL_TO_TEASER_ANCHOR)
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .registerReceiver(localReceiver!!, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        // localReceiver is not cleared here; the next onStart replaces it.
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext().applicationContext)
                .unregisterReceiver(localReceiver!!)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
        // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
        // fragment's view.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        binding.composeView.setContent {
            // Each collected flow triggers recomposition when it emits, so anchor scrolling and
            // feed updates reach the screen.
            val scrollPositionState = scrollViewModel.anchorScrollPosition.collectAsState()
            val scrollAnchor = scrollViewModel.anchorName.collectAsState()
            val screenState = feedViewModel.feedState.collectAsState()
            Timber.tag("loadNewsFeed").v("setContent ${screenState.value}")
            ThemeWorldScreen(
                modifier = Modifier.fillMaxWidth(),
                themeWorldScreenState = screenState.value,
                isFallbackScreen = false,
                scrollPosition = scrollPosition,
                trackingManager = trackingManager,
                anchorScrollPosition = scrollPositionState.value,
                anchorName = scrollAnchor.value,
                onErrorClick = {
                    feedViewModel.loadNewsFeed()
                },
                onEvent = eventViewModel::onEvent,
                onPageView = { trackingData ->
                    if (!tracked && isVisible) {
                        tracked = true
                        trackingViewModel.sendPageViewData(trackingData)
                    }
                }
            )
        }
    }


    inner class LocalReceiver : BroadcastReceiver() {
        /**
         * Scrolls the feed to the teaser whose unique id is passed with the
         * scroll-to-anchor broadcast.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BROADCAST_SCROLL_TO_TEASER_ANCHOR -> {
                    // Passes the current item list with the unique id extra. The id is null if the
                    // broadcast carries no extras or lacks that key.
                    scrollViewModel.scrollTo(
                        feedViewModel.feedState.value.items,
                        intent.extras?.getString(
                            BROADCAST_SCROLL_TO_TEASER_UNIQUE_ID
                        )
                    )
                }
            }
        }
    }

    companion object {
        const val TAG = "FeedNewsTeaserFragment"
        const val BROADCAST_SCROLL_TO_TEASER_UNIQUE_ID = "BROADCAST_SCROLL_TO_TEASER_UNIQUE_ID"
        const val BROADCAST_SCROLL_TO_TEASER_ANCHOR =
            "BROADCAST_SCROLL_TO_TEASER_ANCHOR"


        /**
         * Attaches an empty arguments bundle.
         */
        fun newInstance(): FeedNewsTeaserFragment {
            val fragment = FeedNewsTeaserFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
