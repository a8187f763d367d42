/*
 * An abstract base for feed screens that turns one-off UI events into calls on shared view models,
 * tracking and navigation. Once the view exists, onViewCreated starts observing the
 * EventViewModel's current event, and each branch dispatches to the feed, scroll, notification or
 * wishlist view model, or opens a product, link, order or store. Most branches call reset on the
 * EventViewModel after acting so the event is not handled again; the order-read, scrolling,
 * button-toggle, scroll-reset and no-op branches do not. The feed, tracking, notification and
 * wishlist view models are activity-scoped and shared with other fragments, while the scroll view
 * model belongs to this fragment.
 */
package de.taltenex.view.fragments.feed

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.data.delegate.RecommendationOpener
import de.taltenex.data.delegate.RecommendationOpenerImpl
import de.taltenex.data.delegate.UrlOpenDelegate
import de.taltenex.data.delegate.UrlOpenDelegateImpl
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.domain.data.model.LinkActionType
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.feed.presentation.FeedViewModel
import de.taltenex.features.order_status.domain.model.OrderDetailEntry
import de.taltenex.features.order_status.domain.model.OrderStoreDetailId
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.themeworld.presentation.NotificationViewModel
import de.taltenex.features.themeworld.presentation.ScrollViewModel
import de.taltenex.features.themeworld.presentation.ThemeWorldScrollPosition
import de.taltenex.features.tracking.presentation.TrackingViewModel
import de.taltenex.features.wishlist.domain.model.AddToWishlistData
import de.taltenex.features.wishlist.presentation.WishlistViewModel
import de.taltenex.model.tracking.RecoPdsTracking
import de.taltenex.model.utils.IntentHelper
import de.taltenex.model.utils.OrderHelper
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.view.views.SnackBar
import java.util.ArrayList

/**
 * URL opening and recommendation opening are delegated to a new implementation instance created
 * for each fragment object.
 */
@AndroidEntryPoint
abstract class FeedFragment : Hilt_FeedFragment(), UrlOpenDelegate by UrlOpenDelegateImpl(),
    RecommendationOpener by RecommendationOpenerImpl() {
    /**
     * Null by default, so trackS2sPageView sends nothing unless a subclass overrides this.
     */
    open val s2sPageType: S2sPageType? = null

    var selected = false
    /**
     * Starts empty; it is used as the wishlist tracking path when a product has no recommendation
     * category, and it is passed to handleLinkAction.
     */
    protected var path: ArrayList<String> = ArrayList()

    /**
     * Constructed directly instead of through a ViewModelProvider, so it lives only as long as
     * this fragment object.
     */
    protected val eventViewModel = EventViewModel()
    protected val feedViewModel by activityViewModels<FeedViewModel>()
    protected val scrollViewModel by viewModels<ScrollViewModel>()
    protected val trackingViewModel by activityViewModels<TrackingViewModel>()
    protected val notificationViewModel by activityViewModels<NotificationViewModel>()

    /**
     * Replaced on each OnScrolling event and set back to its default on ResetScrollPosition.
     */
    var scrollPosition: ThemeWorldScrollPosition = ThemeWorldScrollPosition()

    private val wishlistViewModel by activityViewModels<WishlistViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing here ties the observer to viewLifecycleOwner, so subclasses that override
        // onViewCreated must call super to get event handling.
        observeEvents()
    }

    protected fun observeEvents() {
        eventViewModel.currentEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is Event.MarkOrdersAsRead -> feedViewModel.markOrderWidgetEntriesAsRead()

                is Event.AddNotification -> {
                    // The click is tracked before the insert starts, so it is sent even if storing
                    // the notification later fails.
                    trackingManager.sendElementClickData(
                        "Newsfeed",
                        hashMapOf(
                            "elementname" to "Benachrichtigung",
                            "elementkategorie" to "In_Kuerze"
                        )
                    )

                    // The local push is managed only after the insert succeeds, with true for
                    // adding; the error callback is empty, so a failure goes unreported.
                    notificationViewModel.insertNotifyData(event.notifyData, onSuccess = {
                        manageLocalPush(event.notifyData, true, onSuccess = event.onSuccess)
                    }, {})

                    // Reset runs right after the asynchronous insert starts and does not wait for
                    // its callbacks.
                    eventViewModel.reset()
                }

                is Event.RemoveNotification -> {
                    // Mirrors the add branch and passes false to manageLocalPush once removal
                    // succeeds.
                    notificationViewModel.removeNotifyData(event.notifyData, onSuccess = {
                        manageLocalPush(event.notifyData, false, onSuccess = event.onSuccess)
                    }, {})

                    eventViewModel.reset()
                }

                is Event.OnScrolling -> {
                    // Keeps the reported index and offset, then clears the scroll request in the
                    // fragment-scoped ScrollViewModel.
                    scrollPosition = ThemeWorldScrollPosition(event.index, event.offset)
                    scrollViewModel.clearScrolling()
                }

                is Event.ToggleFamilyCardButton -> {
                    // The boolean maps to SHRINK when true and EXTEND when false.
                    if (event.shrinkFamilyCardButton) {
                        feedViewModel.onFeedEvent(FeedViewModel.FloatingButtonState.SHRINK)
                    } else {
                        feedViewModel.onFeedEvent(FeedViewModel.FloatingButtonState.EXTEND)
                    }
                }

                is Event.AddToWishlist -> {
                    val tracking = event.product.tracking
                    // Only RecoPdsTracking carries a category path; any other tracking type yields
                    // null here.
                    val recoTracking = when (tracking) {
                        is RecoPdsTracking -> tracking
                        else -> null
                    }
                    val categoryPath = recoTracking?.categoryPath
                    // With category path "A" and product id "7", trackingInfo becomes "A/7";
                    // otherwise the fragment's path segments are joined with "/".
                    val trackingPath = if (recoTracking == null || categoryPath == null) {
                        path
                    } else {
                        arrayListOf(categoryPath, event.product.id)
                    }

                    // The variant id comes from the chosen SKU and the option id from the product,
                    // so both part numbers are sent as strings.
                    wishlistViewModel.addToWishlist(
                        listOf(
                            AddToWishlistData(
                                variantId = event.sku.partNumber.toString(),
                                optionId = event.product.partNumber.toString(),
                                trackingInfo = trackingPath.joinToString("/"),
                                availability = event.product.availability
                            )
                        ),
                        withProducts = false,
                        onSuccess = ::showGuestSessionWishlistWarning,
                        onError = {
                            event.onError()
                            showSnackBar(type = SnackBar.TYPE_ERROR, textRes = R.string.wishlist_error_add_offline)
                        }
                    )

                    eventViewModel.reset()
                }

                is Event.RemoveFromWishlist -> {
                    // shouldTriggerReminder is true only when the SKU's availability is FUTURE.
                    wishlistViewModel.removeFromWishlist(
                        listOf(event.sku.partNumber.toString()),
                        withProducts = false,
                        shouldTriggerReminder = event.sku.availability == ProductAvailability.FUTURE,
                        onError = {
                            event.onError()
                            showSnackBar(type = SnackBar.TYPE_ERROR, textRes = R.string.wishlist_error_add_offline)
                        }
                    )
                    eventViewModel.reset()
                }

                is Event.OpenTarget -> {
                    // This inner when is a statement, so a target of any other type matches no
                    // branch and the event is not reset.
                    when (event.target) {
                        is Product -> {
                            // No PDS product is passed, and both colours use the feed primary
                            // colour.
                            showDetailScreenViaReco(
                                product = event.target,
                                pdsProduct = null,
                                fragmentTag = "ChildStackFragmentFeed",
                                color = ContextCompat.getColor(requireContext(), R.color.feed_primary),
                                hintColor = R.color.feed_primary,
                                activity = activity,
                                currentFragment = this@FeedFragment
                            )
                            eventViewModel.reset()
                        }

                        is LinkAction -> {
                                // ANCHOR links scroll inside the feed using the items from the
                                // current feedState value; every other link type goes to
                                // handleLinkAction with this fragment's path.
                                if (event.target.type == LinkActionType.ANCHOR) {
                                    val lastModuleState = feedViewModel.feedState.value
                                    val items = lastModuleState.items
                                    scrollViewModel.scrollTo(items,event.target.anchor)
                                } else {
                                    handleLinkAction(
                                        event.target,
                                        "ChildStackFragmentFeed",
                                        this@FeedFragment.path,
                                        false
                                    )
                                }

                            eventViewModel.reset()
                        }

                        is OrderDetailEntry -> {
                            // The blocking overlay is shown before openOrderDetail and hidden
                            // after it; a false result adds an error snack bar. If the activity is
                            // null, nothing opens but the event is still reset.
                            activity?.let { activity ->
                                showBlockingProgressOverlay()
                                val successful = OrderHelper.openOrderDetail(activity, event.target)

                                if (!successful) {
                                    showSnackBar(type = SnackBar.TYPE_ERROR, textRes = R.string.order_state_transmitted_snackbar)
                                }
                                hideBlockingProgressOverlay()
                            }
                            eventViewModel.reset()
                        }

                        is OrderStoreDetailId -> {
                            // The deep-link activity receives the store id and a fixed deep-link
                            // id, and it is started only when a context is available.
                            context?.let { context ->
                                val intent = IntentHelper.getDeepLinkActivity(context, false)
                                intent.putExtra(
                                    "deeplink_additional_value",
                                    event.target.storeId
                                )
                                intent.putExtra(
                                    "deeplink_id",
                                    "deeplinkTabProfileStoreFinderDetail"
                                )
                                context.startActivity(intent)
                            }
                            eventViewModel.reset()
                        }
                    }
                }

                is Event.ResetScrollPosition -> scrollPosition = ThemeWorldScrollPosition()

                is Event.ShowSnackBar -> {
                    showSnackBar(textRes = event.messageResourceId, type = event.type)
                    eventViewModel.reset()
                }

                is Event.Success -> {}
                else -> {}
            }
        }
    }

    /**
     * No-op by default; subclasses override it to react when their page is selected.
     */
    open fun onPageSelected() {}

    /**
     * cleanStart defaults to false when callers omit it.
     */
    abstract fun onSelect(cleanStart: Boolean = false)

    abstract fun onScrollUp()

    /**
     * Returns early when the fragment is not attached, so no page view is tracked.
     */
    protected fun trackS2sPageView() {
        if (!isAdded) return
        s2sPageType?.let {
            s2sTrackingViewModel.trackPageView(pageType = it)
        }
    }
}
