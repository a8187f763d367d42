/*
 * Shows one theme world as a two-column staggered grid of teasers, products, filler images and
 * footnotes, loaded by the theme id from the arguments bundle. onViewCreated builds the adapter
 * over listEntries and fetches the theme list only when that list is empty. fillRecycler lays the
 * blocks out cell by cell, and reorganiseItems then wraps each type-173 teaser and its
 * neighbouring products in one container entry. A failed or empty load falls back to a search
 * result list when Utils.checkConnection is true, and otherwise to a single error entry that
 * retries on tap. For coming-soon themes a bell menu item with a Lottie animation toggles a
 * reminder, its state held in subscribed and lottieAnimationProgress and re-read from reminderDao
 * on every resume, while the tracked flag allows at most one page view per selection.
 */
package de.taltenex.view.fragments.feed

import android.animation.ValueAnimator
import android.any.TAG
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.showInfoOverlay
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import co.ralbevio.mobile.push.sdk.api.attribute.Attribute
import co.ralbevio.mobile.push.sdk.api.attribute.StringAttribute
import com.airbnb.lottie.LottieAnimationView
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.databinding.FragmentThemeWorldBinding
import de.taltenex.livedata.CatalogLiveData
import de.taltenex.model.adapter.ThemeWorldAdapter
import de.taltenex.model.apimodel.FeedItemData
import de.taltenex.model.apimodel.themeworld.ThemeAppTeaserData
import de.taltenex.model.apimodel.themeworld.ThemeWorldData
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.singletons.BadEventManager
import de.taltenex.model.singletons.FeatureCommunicationManager
import de.taltenex.model.tracking.CatalogInfo
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.communication.FeatureCommunicationListener
import de.taltenex.model.utils.communication.NotificationHelper
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.ProductListFragment
import de.taltenex.view.fragments.SearchResultFragment
import de.taltenex.view.shared.GridViewItemDecoration
import de.taltenex.view.viewmodels.ErrorCase
import de.taltenex.view.viewmodels.ErrorStateVM
import de.taltenex.view.viewmodels.FootnoteVM
import de.taltenex.view.viewmodels.ProductVM
import de.taltenex.view.viewmodels.ThemeFillerImageVM
import de.taltenex.view.viewmodels.ThemeTeaserContainerVM
import de.taltenex.view.viewmodels.ThemeTeaserVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.ProductView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.LinkedList
import retrofit2.adapter.rxjava2.Result
import timber.log.Timber

class ThemeFragment : ProductListFragment(), View.OnClickListener, FeatureCommunicationListener {

    /**
     * Non-null only between bindViews and onDestroyView; reading binding outside that window
     * throws from the !! operator.
     */
    private var _binding: FragmentThemeWorldBinding? = null
    private val binding get() = _binding!!
    /**
     * Parcelable feed item from ARG_THEME_DATA; only its widgetStart and widgetEnd are read, to
     * derive dateFrom and dateUntil.
     */
    private var themeData: FeedItemData? = null
    private var progressOverlay: View? = null
    private var dateFrom: Date? = null
    private var dateUntil: Date? = null
    /**
     * Label of the bell menu item, built from dateFrom in onCreateView; stays null when there is
     * no start date.
     */
    private var dateText: String? = null
    private var image: String? = null
    /**
     * Set once track has sent a page view so it is not sent twice; onViewCreated and both onSelect
     * variants clear it, while onReturnFromBackStack sets it so that coming back does not count as
     * a new view.
     */
    private var tracked = false
    /**
     * Read from the MULTI_LINK_TEASER argument; only when true does checkForCatalogHeadline pass
     * catalog info on to the headline.
     */
    private var isMultiLinkTeaser: Boolean = false

    /**
     * Bell animation and its date label inside the menu_theme action view; both are looked up
     * again in onCreateOptionsMenu, and the bell is also looked up again on each tap.
     */
    private var notificationButton: LottieAnimationView? = null
    private var menuText: TextView? = null
    /**
     * Lottie progress of the bell: 0f means not subscribed and 0.5f subscribed. Every label colour
     * choice compares against 0.5f, so any value below it shows the dimmed white.
     */
    private var lottieAnimationProgress = 0f
    /**
     * Local reminder state, changed by subscribeNotification and, after a 100 ms post, by
     * updateNotificationState.
     */
    private var subscribed = false

    /**
     * Backing entries of the grid, handed to ThemeWorldAdapter.setItems in initList. fillRecycler,
     * showErrorScreen and the retry click change it in place and then call notifyDataSetChanged.
     * It survives onDestroyView while the parent still has back stack entries, which lets initView
     * skip the reload.
     */
    private val listEntries: MutableList<ViewType> = ArrayList()
    /**
     * For each teaser spanning two or more columns, the filledCells count at the cell where it
     * starts; rebuilt from scratch on every fillRecycler.
     */
    private var doubleColumnPositions = ArrayList<Int>()
    /**
     * Adapter position scrolled to after fillRecycler, applied only when it is smaller than the
     * new list size.
     */
    private var scrollPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to run, which shows or hides the bell item.
        setHasOptionsMenu(true)
    }

    /**
     * Inflates without attaching to the container; the returned root is the fragment's content
     * view.
     */
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = FragmentThemeWorldBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Arguments are read before super.onCreateView. A missing key leaves its field null, and a
        // null comingSoon behaves as false everywhere below because it is always compared with ==
        // true.
        themeId = arguments?.getString(ARG_THEME_ID)
        image = arguments?.getString(ARG_IMAGE)
        themeData = arguments?.getParcelable(ARG_THEME_DATA)
        comingSoon = arguments?.getBoolean(ARG_COMING_SOON)
        setThemeHeaderInformation()
        this.isMultiLinkTeaser = arguments?.getBoolean("MULTI_LINK_TEASER") ?: false
        // Start and end dates are parsed from the widget fields; a missing field leaves its date
        // null. dateUntil is only passed on to the reminder calls.
        themeData?.widgetStart?.let {
            dateFrom = Utils.formatDate3(it, themeId)
        }
        themeData?.widgetEnd?.let {
            dateUntil = Utils.formatDate3(it, themeId)
        }

        // German label "Ab <day>. <month>" built from the two Utils helpers; without a start date
        // the label stays null.
        dateFrom?.let {
            dateText = "Ab ${Utils.getGermanDay(it)}. ${Utils.getGermanMonthName(it)}"
        }

        // Sets colour, layout, menu and inset settings ahead of super.onCreateView; both onSelect
        // variants call it again so the toolbar is restyled when the tab comes back.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The overlay's background is made transparent; initView and the load observer show it and
        // fade it out.
        progressOverlay = view.findViewById(R.id.progressView)
        progressOverlay?.setBackgroundColor(Color.TRANSPARENT)
        // setRecyclerView and the header setup run before initView builds the adapter and possibly
        // starts a load. tracked is cleared just before handleCatalogInfo so that a fresh view can
        // send its page view.
        setRecyclerView(binding.themeRecycler)
        initCollapsingHeader(view, true, this)
        onUpdate()
        initView()
        tracked = false
        handleCatalogInfo()
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the bell with the stored reminder each time the fragment resumes.
        checkIsSubscribed()
    }

    /**
     * cleanStart asks LaunchActivity to reselect its tab, and otherwise only the wishlist marks
     * are refreshed. In both cases tracked is cleared and handleCatalogInfo may send a new page
     * view.
     */
    override fun onSelect(cleanStart: Boolean) {
        setActionbarStyle()
        super.onSelect(cleanStart)
        this.tracked = false
        if (cleanStart)
            (activity as? LaunchActivity)?.reselectTab()
        else
            updateWishlist()

        handleCatalogInfo()
    }

    /**
     * Clears tracked but runs no catalog handling, so the page view waits for the next saveCatalog
     * or onSelect(cleanStart) call.
     */
    override fun onSelect() {
        setActionbarStyle()
        super.onSelect()
        this.tracked = false
        updateWishlist()
    }

    override fun onReturnFromBackStack() {
        super.onReturnFromBackStack()
        // Marks the view as already tracked so that going back to this fragment sends no second
        // page view.
        tracked = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Entries, adapter and listeners are dropped only when the parent has no back stack left.
        // Otherwise listEntries is kept, and the next onViewCreated finds it non-empty and shows
        // it again without a network load.
        if (parentFragmentManager.backStackEntryCount == 0) {
            listEntries.clear()
            binding.themeRecycler.adapter = null
            notificationButton?.removeAllAnimatorListeners()
            notificationButton?.removeAllUpdateListeners()
            clearAppbarListener(this)
        }
        // Cleared on every path, after the adapter reset above, which still needs binding.
        _binding = null
    }

    private fun setActionbarStyle() {
        // No theme colour, or a transparent one, falls back to light blue; any other value is used
        // as it is. The result goes through setColor and is read back from color for
        // setThemeColor.
        context?.let {
            if (themeColor == null) setColor(ContextCompat.getColor(it, R.color.taltenex_light_blue))
            else setColor(if (themeColor == Color.TRANSPARENT) ContextCompat.getColor(it, R.color.taltenex_light_blue) else themeColor)
            setThemeColor(color)
        }
        onAppbarStateChanged(currentAppbarState)
        setLayout(R.layout.fragment_theme_world)
        setMenuId(R.menu.theme_menu)
        setHomeAsUpEnabled(true)
        applyInset = true
    }

    private fun handleCatalogInfo() {
        // catalogInfo is resolved first, because the headline check and the tracking check both
        // read it.
        checkForCatalog()
        checkForCatalogHeadline()
        checkForTrack()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        optionsMenu?.let {
            val menuItem = optionsMenu?.findItem(R.id.menu_theme)
            // Only coming-soon themes show the bell. Its Lottie is set to the stored progress so
            // that it opens at the subscribed or unsubscribed frame.
            if (comingSoon == true) {
                menuText = menuItem?.actionView?.findViewById(R.id.notification_text)
                notificationButton = menuItem?.actionView?.findViewById<LottieAnimationView?>(R.id.notificationButton)?.apply {
                    setProgress(lottieAnimationProgress)
                }
                // The date label and its colour are applied 300 ms later, on the label's own
                // message queue.
                menuText?.postDelayed({
                    menuText?.let {
                        it.text = dateText
                        it.setTextColor(ContextCompat.getColor(it.context, if (lottieAnimationProgress < 0.5f) R.color.taltenex_white_50 else R.color.taltenex_white))
                    }
                }, 300)
                menuItem?.isVisible = true
            } else {
                menuItem?.isVisible = false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
            }
            R.id.menu_theme -> {
                // The bell is looked up again from the tapped item's action view and reset to the
                // stored progress before toggling.
                val lottie = item.getActionView()?.findViewById<LottieAnimationView>(R.id.notificationButton)
                notificationButton = lottie?.apply { setProgress(lottieAnimationProgress) }
                subscribeNotification()
                // Counts the tap for the bell feature communication. The like-button tracking
                // fires only when the toggle has just left the state subscribed.
                FeatureCommunicationManager.instance.increaseOverlayActionCount(getString(R.string.feature_communication_id_bell_teaser))
                if (subscribed) trackingHelper.trackClickOnThemeLikeButton()
            }
        }
        // The base class still receives every item, including home and the bell.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        // Dispatches on the view's tag: product tiles open the detail screen and the error entry
        // retries the load; other tags do nothing.
        when (val tagObject = view?.tag) {
            is ProductVM -> {
                binding.themeRecycler.let {
                    view?.let {
                        // The view is cast to ProductView, so a ProductVM tag on any other kind of
                        // view throws.
                        showDetailScreen(
                                it as ProductView,
                                "ChildStackFragmentFeed",
                                color,
                                true,
                                comingSoon == true
                        )
                    }
                }
            }
            is ErrorStateVM -> {
                // This loop never removes index 0. With the single entry that showErrorScreen puts
                // in the list it removes nothing, so the error entry stays visible until the
                // reload succeeds and fillRecycler clears the list.
                var i = 0
                val entryCount = listEntries.size
                if (entryCount > 0)
                    while (true) {
                        val next = i + 1
                        if (i > 0)
                            listEntries.removeAt(i)
                        if (next >= entryCount)
                            break
                        i = next
                    }

                binding.themeRecycler.adapter?.notifyDataSetChanged()
                // Retries with the same theme id.
                themeId?.let { loadThemeList(it) }
            }
        }
    }

    private fun initView() {
        // A fresh, empty list shows the overlay and loads after 300 ms; a kept list (see
        // onDestroyView) is shown as it is, with no request.
        val empty = initList()
        if (empty) {
            Utils.showView(progressOverlay)
            view?.postDelayed({
                themeId?.let { loadThemeList(it) }
            }, 300)
        }
    }

    override fun saveCatalog(catalogLiveData: CatalogLiveData) {
        // Re-runs the catalog checks once the catalog arrives, which can send the page view that
        // the earlier calls could not yet send.
        super.saveCatalog(catalogLiveData)
        handleCatalogInfo()
    }

    private fun checkForCatalogHeadline() {
        // SPECIAL headline values are set only for multi-link teasers, and only once catalog info
        // exists or the catalog was reloaded.
        if (isMultiLinkTeaser && (catalogInfo != null || reloadedCatalog)) {
            updateHeadlineValuesFor(catalogInfo, "SPECIAL")
        }
    }

    private fun checkForCatalog() {
        // Looks the catalog tree up only while catalogInfo is null, so the first non-null result
        // is kept.
        if (catalogInfo == null)
            this@ThemeFragment.themeId?.let {
                catalogInfo = checkForCatalogTree(it)
            }
    }

    private fun checkForTrack() {
        checkForCatalog()
        // Tracks only when nothing has been tracked yet and either catalog info exists or the
        // catalog was reloaded; track checks tracked again itself.
        if (!tracked && (catalogInfo != null || reloadedCatalog)) {
            track(catalogInfo)
        }
    }

    /**
     * Builds two category paths from ARG_PATH, one with plural and one with singular section
     * names, plus a page name, then sends a custom event and the page view. tracked is set only
     * when a tracking manager exists, so without one a later call tries again.
     */
    private fun track(catalogInfo: CatalogInfo?) {
        if (tracked) return
        val trackingManager = trackingManager
        if (trackingManager != null) {
            val mapPage = HashMap<String, String>()
            val isProspect = catalogInfo?.isProspect

            var pageName: String? = catalogInfo?.categoryName
            // ARG_PATH must be present, because the cast to a non-null list throws when the
            // argument is missing. The inherited path is replaced on every call and is later
            // passed to the search fallback.
            val argPath = arguments?.getStringArrayList(ARG_PATH) as ArrayList<String>
            path = ArrayList()
            val newPath = ArrayList<String>()
            for (path in argPath) {
                this.path.add(path)
                newPath.add(path)
            }
            // The feature name is "subline headline": subline "A" and headline "B" give "A B", and
            // no subline gives "B". A non-empty feature name replaces the catalog category name,
            // and an empty page name falls back to themeId or an empty string.
            var featureName = themeSubline ?: ""
            if (!TextUtils.isEmpty(featureName)) featureName = "$featureName "
            themeHeadline?.let {
                featureName = "$featureName$it"
            }
            if (!TextUtils.isEmpty(featureName))
                pageName = featureName
            if (TextUtils.isEmpty(pageName))
                pageName = themeId ?: ""

            // Prospect catalogs add Prospekte to path and Prospekt to newPath; all others add
            // Themenwelten and Themenwelt.
            if (isProspect == true) {
                path.add("Prospekte")
                newPath.add("Prospekt")
            } else {
                path.add("Themenwelten")
                newPath.add("Themenwelt")
            }
            // pageName is non-null by this point because the fallback above assigns themeId ?: "",
            // so the !! calls cannot throw.
            if (TextUtils.isEmpty(pageName) && themeId != null) {
                themeId?.let {
                    path.add(it)
                    newPath.add(it)
                }
            } else {
                path.add(pageName!!)
                newPath.add(pageName)
            }

            val customDataList = LinkedList<Attribute>()
            customDataList.add(StringAttribute("customData1", pageName))
            val action = "viewed_teaser"
            trackingManager.trackWCAEvent(action, customDataList)
            currentEnvTemplate = "themenwelten"
            // A catalog path whose first element is Themenwelten switches the template to
            // kat_themenwelten.
            if (catalogInfo?.path?.first() == "Themenwelten")
                currentEnvTemplate = "kat_themenwelten"
            currentEnvTemplate?.let { value ->
                mapPage["env_template"] = value
            }
            // Both path variants are written into the same map before the page name and ids are
            // added and the map is sent.
            trackingManager.trackPageCatFromPath(mapPage, newPath)
            trackingManager.trackDefaultPageCategoryPath(mapPage, path)
            mapPage["page_name"] = pageName!!
            themeId?.let {
                mapPage["page_cat_id"] = it
                mapPage["econda_page_cat_id"] = it
            }
            trackingManager.sendViewData(mapPage)
            tracked = true
        }
    }

    private fun initList(): Boolean {
        // Sets up the grid, binds listEntries, marks wishlist entries and reports whether there is
        // anything to show yet.
        initGridRecycler()
        (binding.themeRecycler.adapter as ThemeWorldAdapter).setItems(listEntries)
        updateWishlist()
        binding.themeRecycler.adapter?.notifyDataSetChanged()
        return listEntries.isEmpty()
    }

    /**
     * Rebuilds listEntries from the theme blocks. Each blockSize reads as "columns x rows", where
     * n counts as 2 and an unparsable side as 0. Example: for a 1x2 block with teaserAlignRight at
     * an even cell count, the teaser is held back. The next product takes cell 1, the teaser
     * follows it and adds 2 for a total of 3, and that item's filler, if it has one, brings the
     * count to 4.
     */
    private fun fillRecycler(themeWorld: ThemeWorldData) {
        val fullWidthPositions = ArrayList<Int>()
        // Both collections are reset so that repeated loads start from an empty grid.
        listEntries.clear()
        doubleColumnPositions = ArrayList()
        themeWorld.themeBlocks?.let { blocks ->
            blocks.size.let { blockCount ->
                var j = 0
                // Filled cells in the two-column grid. An odd count means the current row has
                // one free cell.
                var filledCells = 0
                var largeTeaser: ThemeTeaserVM? = null
                // Cells that the held-back teaser takes when released: 1 for one row, 2 for two or
                // more.
                var heroCounter = 0
                // The loops here run do-while style: guarded by the count check, they run the body
                // first and break once the index reaches the count.
                if (blockCount > 0)
                    while (true) {
                        val themeblock = blocks[j++]
                        themeblock.themeworldListItems?.let { list ->
                            list.size.let { itemCount ->
                                var i = 0
                                // Insert position for hero products, the index right after the
                                // most recently added teaser; -1 until a teaser has been added in
                                // this block.
                                var newPos = -1
                                if (itemCount > 0)
                                    while (true) {
                                        val themeFeedItem = list[i++]
                                        // Only teasers with neither an href nor a button URL, and
                                        // with a blockSize of at least two x-separated parts, are
                                        // placed here; linked teasers produce no entry.
                                        themeFeedItem?.teaserTile?.singleImageTeaser?.let {
                                            // first handle all NON LINK teasers!!
                                            if (it.href.isNullOrEmpty() && it.btn?.url.isNullOrEmpty() && (themeblock.blockSize?.split("x")?.size ?: 0) >= 2) {
                                                themeblock.blockSize?.let { blocksize ->
                                                    val splitBlockSize = blocksize.split("x")
                                                    if (splitBlockSize.size >= 2) {
                                                        // Example: "1x2" gives 1 column and 2 rows, and
                                                        // "nx1" gives 2 columns and 1 row; "ax1" logs an
                                                        // error and gives 0 columns, which adds nothing
                                                        // below.
                                                        val columnsthemeworldTeaser = if (splitBlockSize[0] == "n") 2 else try {
                                                            splitBlockSize[0].toInt()
                                                        } catch (ex: Exception) {
                                                            Timber.e("theme: error getting columns $ex")
                                                            0
                                                        }
                                                        val rowsthemeworldTeaser = if (splitBlockSize[1] == "n") 2 else try {
                                                            splitBlockSize[1].toInt()
                                                        } catch (ex: Exception) {
                                                            Timber.e("theme: error getting rows $ex")
                                                            0
                                                        }

                                                        // standard theme product list with heroes, fillers and feature teasers
                                                        when (columnsthemeworldTeaser) {
                                                            1 -> {
                                                                // A right-aligned single-column teaser at the start
                                                                // of a row is held in largeTeaser instead of being
                                                                // added, so the following product sits before it.
                                                                // Side 1 marks the two-row variant for
                                                                // reorganiseItems.
                                                                if (filledCells % 2 == 0 && themeblock.teaserAlignRight == true) {
                                                                    if (rowsthemeworldTeaser == 1) {
                                                                        largeTeaser = ThemeTeaserVM(it, 174, blocksize)
                                                                        heroCounter = 1
                                                                    } else if (rowsthemeworldTeaser >= 2) {
                                                                        largeTeaser = ThemeTeaserVM(it, 173, blocksize, 1)
                                                                        heroCounter = 2
                                                                    }
                                                                } else {
                                                                    // Otherwise the teaser is added at once, taking one
                                                                    // cell for one row and two for taller ones.
                                                                    if (rowsthemeworldTeaser == 1) {
                                                                        filledCells += 1
                                                                        listEntries.add(ThemeTeaserVM(it, 174, blocksize))
                                                                        // Later hero products in this block are inserted
                                                                        // from here, directly after this teaser.
                                                                        newPos = listEntries.size
                                                                    } else if (rowsthemeworldTeaser >= 2) {
                                                                        filledCells += 2
                                                                        listEntries.add(ThemeTeaserVM(it, 173, blocksize))
                                                                        newPos = listEntries.size
                                                                        fullWidthPositions.add(newPos - 1)
                                                                    }
                                                                }
                                                            }
                                                            else -> {
                                                                // Two or more columns always take two cells, the
                                                                // full row width; zero columns fall through with
                                                                // nothing added.
                                                                if (columnsthemeworldTeaser >= 2) {
                                                                    doubleColumnPositions.add(filledCells)
                                                                    filledCells += 2
                                                                    listEntries.add(factorizeMultiColumnTeaser(it, blocksize, columnsthemeworldTeaser))
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        themeFeedItem?.let {
                                            it.productTile?.let {
                                                // Each product tile takes one cell.
                                                filledCells += 1
                                                val productVM = ProductVM(context, null, it)
                                                productVM.isComingSoon = comingSoon

                                                // Hero products go right after this block's latest
                                                // teaser, and newPos advances so that several heroes
                                                // keep their order; all other products are appended.
                                                if (newPos > -1 && productVM.isHero) {
                                                    listEntries.add(newPos, productVM)
                                                    newPos += 1
                                                } else
                                                    listEntries.add(productVM)

                                                // A held-back teaser is released right after the
                                                // first product that follows it. Only at that point
                                                // are its cells added to filledCells.
                                                largeTeaser?.let { largeTeaserVM ->
                                                    listEntries.add(largeTeaserVM)
                                                    // The released teaser becomes the new insert point
                                                    // and is recorded as full width.
                                                    newPos = listEntries.size
                                                    fullWidthPositions.add(newPos - 1)
                                                    filledCells += heroCounter
                                                    largeTeaser = null
                                                }
                                            }
                                        }

                                        // An odd count means the row has one free cell, so the
                                        // item's filler tile, if it has one, fills it.
                                        if (filledCells % 2 != 0)
                                            themeFeedItem?.fillerTile?.let {
                                                filledCells += 1
                                                listEntries.add(ThemeFillerImageVM(it))
                                            }

                                        if (i >= itemCount) break
                                    }
                            }
                        }
                        // The block's footnotes are appended after all its items and are not
                        // counted in filledCells.
                        themeblock.footnoteList?.let { list ->
                            list.size.let { footnoteCount ->
                                var i = 0
                                if (footnoteCount > 0)
                                    while (true) {
                                        listEntries.add(FootnoteVM(list[i++].footnote, 196))
                                        if (i >= footnoteCount) break
                                    }
                            }
                        }
                        if (j >= blockCount) break
                    }
            }
        }
        // Runs only after the whole list is built, because it regroups entries around type-173
        // teasers by index.
        reorganiseItems()
        updateWishlist()
        binding.themeRecycler.adapter?.notifyDataSetChanged()
        if (scrollPosition < listEntries.size)
            (binding.themeRecycler.layoutManager as StaggeredGridLayoutManager?)?.scrollToPositionWithOffset(scrollPosition, 0)
        // After filling, the feature overlay check runs against the current scroll state.
        checkForOverlay()
    }

    /**
     * Three columns give type 176 and any other width gives type 172; for example "3x2" gives 176
     * and "nx1" gives 172.
     */
    private fun factorizeMultiColumnTeaser(teaserData: ThemeAppTeaserData, blocksize: String, columns: Int): ThemeTeaserVM {
        val type = if (columns == COLUMNS_3_X_2_TEASER) 176 else 172
        return ThemeTeaserVM(teaserData, type, blocksize)
    }

    /**
     * Replaces each type-173 teaser and up to two neighbouring entries with one
     * ThemeTeaserContainerVM. It walks a reversed copy, so removing from listEntries does not
     * disturb the loop, and indexOf finds each teaser's current index. Removed neighbours that are
     * not ProductVM are not placed in the container.
     */
    private fun reorganiseItems() {
        val list = listEntries.reversed()
        for (entry in list) {
            (entry as? ThemeTeaserVM)?.let { teaser ->
                if (teaser.type == 173) {
                    var index = listEntries.indexOf(entry)
                    var secondProduct: ProductVM? = null
                    var firstProduct: ProductVM? = null

                    // Side 1 comes from a held-back teaser, which is always added right after a
                    // product, so index - 1 exists. Example: [P1, T, P2, F] becomes [C(T, P1, P2),
                    // F].
                    if (teaser.side == 1) {// product, then teaser
                        ((if (index + 1 < listEntries.size) listEntries.removeAt(index + 1) else null) as? ProductVM)?.let {
                            secondProduct = it
                        }
                        (listEntries.removeAt(index - 1) as? ProductVM)?.let {
                            firstProduct = it
                        }
                        // The container takes the first product's index.
                        index -= 1
                    } else {
                        ((if (index + 2 < listEntries.size) listEntries.removeAt(index + 2) else null) as? ProductVM)?.let {
                            secondProduct = it
                        }
                        ((if (index + 1 < listEntries.size) listEntries.removeAt(index + 1) else null) as? ProductVM)?.let {
                            firstProduct = it
                        }
                    }

                    // For other sides the two entries after the teaser were taken, the higher
                    // index removed first so that the lower one keeps its place; for example [T,
                    // P1, P2, X] becomes [C(T, P1, P2), X].
                    listEntries.remove(entry)
                    listEntries.add(index, ThemeTeaserContainerVM(teaser, firstProduct, secondProduct, teaser.side, comingSoon))
                }
            }
        }
    }

    /**
     * A new layout manager is set on each call but the adapter only once, so listEntries stays
     * bound to the same adapter. The first decoration is removed before one is added, so repeated
     * calls here do not stack decorations.
     */
    private fun initGridRecycler() {
        binding.themeRecycler.let {
            it.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            if (it.adapter == null)
                it.adapter = ThemeWorldAdapter(ArrayList(), this, this)
            if (it.itemDecorationCount > 0)
                it.removeItemDecorationAt(0)
            it.addItemDecoration(GridViewItemDecoration(resources))
        }
    }

    /**
     * Nothing is requested without a context or an id; the subscription is added to disposables.
     */
    private fun loadThemeList(categoryId: String?) {
        context?.let { context ->
            categoryId?.let {
                val observable = ObservableBuilder.getInstance(context).getThemeList(categoryId)
                disposables.add(observable.subscribeWith(getThemeListObserver()))
            }
        }
    }

    /**
     * onStart shows the progress overlay, and onNext and onError fade it out. handleError runs on
     * a stream error and whenever the response, its body or its theme blocks are missing or empty;
     * only a non-empty block list reaches fillRecycler.
     */
    private fun getThemeListObserver(): BaseObserver<Result<ThemeWorldData>> {
        return object : BaseObserver<Result<ThemeWorldData>>(context, disposables) {
            override fun onError(e: Throwable) {
                super.onError(e)
                Utils.fadeoutView(progressOverlay)
                handleError()
            }

            override fun onNext(result: Result<ThemeWorldData>) {
                Utils.fadeoutView(progressOverlay)
                // The elvis branch below also runs when the inner lets yield null, that is for a
                // null body or null themeBlocks, and not only for a null response.
                result.response()?.let {
                    it.body()?.let { wp ->
                        wp.themeBlocks?.size?.let { size ->
                            if (size > 0)
                                fillRecycler(wp)
                            else
                                handleError()
                        }
                    }
                } ?: kotlin.run {
                    handleError()
                }
            }

            override fun onStart() {
                super.onStart()
                Utils.showView(progressOverlay)
            }
        }
    }

    /**
     * When Utils.checkConnection returns true the theme is shown as a search result list;
     * otherwise the inline error entry is shown.
     */
    private fun handleError() {
        context?.let {
            if (Utils.checkConnection(it)) handleAsFallbackScreen() else showErrorScreen()
        }
    }

    /**
     * Writes search settings into this fragment's own arguments bundle and hands that same bundle
     * to SearchResultFragment. The search fragment is pushed only when
     * removeDoublePushedThemeFragment reports success; otherwise the activity goes back.
     */
    private fun handleAsFallbackScreen() {
        arguments?.let { data ->
            data.putString("SEARCH_TERM", "*")
            data.putString("ARG_SEARCH_CATEGORY", themeId)
            data.putBoolean("ARG_AS_PRODUCTLIST", true)
            data.putBoolean("ARG_AS_WATSONLIST", true)
            data.putBoolean("ARG_PROFILE_DETAILS_TW", comingSoon == true)
            data.putStringArrayList(ARG_PATH, path)
            val activeFragment = parentFragment as? ChildStackFragment
            if (removeDoublePushedThemeFragment(activeFragment?.childFragmentManager))
                activeFragment?.addChildFragment(SearchResultFragment.newInstance(data), "SearchResultFragment", true, false)
            else activity?.onBackPressed()
        }
    }

    /**
     * Looks only at the last child fragment; when its tag matches, that fragment is removed and
     * the back stack is popped at once. Returns false only when that pop throws
     * IllegalStateException, and true when nothing matched.
     */
    private fun removeDoublePushedThemeFragment(childFragmentManager: FragmentManager?): Boolean {
        val fragment = childFragmentManager?.fragments?.last()
        var removed = true
        // pops the topmost child fragment when it carries the companion's tag
        if (childFragmentManager != null && fragment != null && fragment.tag == Companion.TAG && childFragmentManager.fragments.contains(fragment)) {
            childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            try {
                childFragmentManager.popBackStackImmediate()
            } catch (e: IllegalStateException) {
                Timber.e(e, "removeDoublePushedThemeFragment called")
                removed = false
            }
        }
        return removed
    }

    /**
     * Replaces all entries with one ErrorStateVM whose listener is this fragment, so tapping it
     * reaches the retry branch of onClick. Also records the time of the bad event.
     */
    private fun showErrorScreen() {
        if (context != null) {
            val title = getString(R.string.theme_error_copy)
            val copy = getString(R.string.theme_error_copy_offline)
            listEntries.clear()
            val dummyVM = ErrorStateVM(R.color.taltenex_pink,
                    R.drawable.keine_internetverbindung,
                    R.style.ErrorStateButton_Wishlist,
                    null,
                    title,
                    copy,
                    null,
                    this,
                    themeColor,
                    ErrorCase.Theme
            )
            listEntries.add(dummyVM)
            binding.themeRecycler.adapter?.notifyDataSetChanged()
            BadEventManager.instance.saveBadEventTime()
        }
    }

    private fun subscribeNotification() {
        context?.let {
            // subscribeLocalPush receives the inverse of the state before this tap, or true while
            // the button is animating.
            subscribeLocalPush(!subscribed || notificationButton?.isAnimating == true, themeId, themeHeadline, themeSubline, dateFrom, dateUntil, image)
            // Local state changes only when reminder notifications are enabled; otherwise only the
            // subscribeLocalPush call above happens.
            if (NotificationHelper.areNotificationsEnabled(it, "reminder")) {
                val isAnimating = notificationButton?.isAnimating
                when {
                    // A resting, subscribed bell unsubscribes: progress goes to 0, the pause
                    // listener is removed and the animation resumes from its paused frame. Every
                    // other case, including a tap mid-animation or a missing button, subscribes
                    // and plays with the pause listener attached.
                    subscribed && isAnimating == false -> {
                        lottieAnimationProgress = 0f
                        subscribed = false
                        notificationButton?.let { button ->
                            button.removeUpdateListener(animator)
                            button.resumeAnimation()
                        }
                    }
                    else -> {
                        lottieAnimationProgress = 0.5f
                        subscribed = true
                        notificationButton?.addAnimatorUpdateListener(animator)
                        notificationButton?.playAnimation()
                    }
                }
                // The label colour follows after 240 ms when subscribing and after 320 ms when
                // unsubscribing.
                val delay = if (lottieAnimationProgress >= 0.5f) 240L else 320L
                menuText?.postDelayed({
                    menuText?.setTextColor(ContextCompat.getColor(it, if (lottieAnimationProgress < 0.5f) R.color.taltenex_white_50 else R.color.taltenex_white))
                }, delay)
            }
        }
    }

    /**
     * With reminders enabled and reminderDao set, the stored reminder for themeId decides: a found
     * entry shows the bell subscribed, an empty result unsubscribed, and an error is only logged
     * and leaves the state as it is. With reminders disabled the bell shows unsubscribed.
     */
    private fun checkIsSubscribed() {
        activity?.let {
            if (NotificationHelper.areNotificationsEnabled(it, "reminder")) {
                themeId?.let { id ->
                    reminderDao?.let { dao ->
                        disposables.add(
                                dao.get(id)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSuccess { _ ->
                                            updateNotificationState(true)
                                        }
                                        .doOnError {
                                            Timber.e(it)
                                        }
                                        .doOnComplete {
                                            updateNotificationState(false)
                                        }
                                        .subscribe({ }, { })
                        )
                    }
                }
            } else updateNotificationState(false)
        }
    }

    /**
     * The progress changes at once, but subscribed and the frame follow 100 ms later on the bell's
     * queue, so with no bell yet subscribed is left unchanged. onCreateOptionsMenu later applies
     * the stored progress to a new bell.
     */
    private fun updateNotificationState(isSubscribed: Boolean) {
        lottieAnimationProgress = if (isSubscribed) 0.5f else 0f
        notificationButton?.postDelayed({
            subscribed = isSubscribed
            notificationButton?.setProgress(lottieAnimationProgress)
        }, 100)
        menuText?.postDelayed({
            menuText?.let { text ->
                text.setTextColor(ContextCompat.getColor(text.context, if (lottieAnimationProgress < 0.5f) R.color.taltenex_white_50 else R.color.taltenex_white))
            }
        }, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // For request code 4711 the reminder is sent again with the inverse of subscribed,
            // whatever the resultCode.
            4711 -> {
                subscribeLocalPush(!subscribed, themeId, themeHeadline, themeSubline, dateFrom, dateUntil, image)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Pauses the bell once its progress reaches 0.5 while subscribed, so playAnimation in
     * subscribeNotification stops at the subscribed frame; resuming from there plays the rest when
     * unsubscribing.
     */
    private val animator = ValueAnimator.AnimatorUpdateListener {
        val currentFrame = notificationButton?.progress ?: 0f
        if (subscribed && currentFrame >= 0.5f) notificationButton?.pauseAnimation()
    }

    private fun checkForOverlay() {
        activity?.let {
            // items starts zero-filled, so when soonRecycler or its staggered layout manager is
            // absent, items[0] stays 0 and the overlay check still runs. Otherwise the check runs
            // only when position 0 is the first fully visible item of the first span.
            val items = IntArray(2)
            val lm = it.findViewById<RecyclerView>(R.id.soonRecycler)?.layoutManager as? StaggeredGridLayoutManager
            lm?.findFirstCompletelyVisibleItemPositions(items)
            if (items[0] == 0) {
                FeatureCommunicationManager.instance.checkForOverlay(getString(R.string.feature_communication_id_bell_teaser), this)
            }
        }
    }

    override fun onShowOverlay(overlayId: String) {
        // Only coming-soon themes have a bell to anchor the info overlay to; the bell is looked up
        // in the toolbar.
        if (comingSoon == true) {
            toolbar?.findViewById<View>(R.id.notificationButton)?.let { buttonView ->
                activity?.showInfoOverlay(buttonView, R.string.info_communication_bell_headline, R.string.info_communication_bell_copy, R.color.circle_color_tab_new)
            }
        }
    }

    override fun onDontShowOverlay(overlayId: String) {}

    override fun onBlockWishlistWhileEdit() {}

    companion object {
        /**
         * Column count that selects type 176 in factorizeMultiColumnTeaser.
         */
        const val COLUMNS_3_X_2_TEASER = 3

        /**
         * Keys of the arguments bundle.
         */
        const val ARG_THEME_DATA = "ARG_THEME_DATA"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_SUBTITLE = "ARG_SUBTITLE"
        const val ARG_IMAGE = "ARG_IMAGE"
        const val ARG_PATH = "ARG_PATH"
        const val ARG_COMING_SOON = "ARG_COMING_SOON"
        const val ARG_COLOR = "ARG_COLOR"
        const val ARG_THEME_ID = "ARG_THEME_ID"

        /**
         * The bundle becomes the fragment's arguments; onCreateView reads it, and
         * handleAsFallbackScreen later writes search keys into the same bundle.
         */
        fun newInstance(params: Bundle): ThemeFragment {
            val fragment = ThemeFragment()
            fragment.arguments = params
            return fragment
        }
    }
}
