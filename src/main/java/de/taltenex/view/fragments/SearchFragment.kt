/*
 * Hosts the search tab: a category browser that can be expanded in place, plus a search field with
 * keyword and category suggestions, recent searches and search statistics. All of these write into
 * the one `listItems` list, which the recycler adapter reads. Rows carry a groupId that marks
 * their source, so one source can be swapped without touching the others. Network calls go through
 * `ObservableBuilder` and are collected in `disposables`; clearing it cancels pending results
 * before a new screen is pushed. Category drill-down and result screens are pushed onto the child
 * stack found under the tag "ChildStackFragmentSearch". Each drill level is a new SearchFragment
 * instance that gets its subcategory and level through arguments.
 */
package de.taltenex.view.fragments

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import de.taltenex.MainApplication
import de.taltenex.R
import de.taltenex.activities.BarcodeScanActivity
import de.taltenex.activities.LaunchActivity
import de.taltenex.databinding.FragmentSearchBinding
import de.taltenex.model.adapter.SearchSuggestAdapter
import de.taltenex.model.adapter.diffutils.DiffUtilCallback
import de.taltenex.model.apimodel.CatalogGroupData
import de.taltenex.model.apimodel.search.SearchAutoSuggestData
import de.taltenex.model.apimodel.search.SearchStatisticData
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.database.dao.SearchDao
import de.taltenex.model.database.model.SearchData
import de.taltenex.model.singletons.BadEventManager
import de.taltenex.model.singletons.FilterManager
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.Constants
import de.taltenex.model.utils.PermissionHelper
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.listener.CategoryListener
import de.taltenex.view.shared.ColoredBackgroundItemDecoration
import de.taltenex.view.shared.ListDividerItemDecoration
import de.taltenex.view.shared.NoFadeInItemAnimator
import de.taltenex.view.shared.PageReferrer
import de.taltenex.view.shared.PermissionListener
import de.taltenex.view.shared.SearchViewListener
import de.taltenex.view.viewmodels.ErrorCase
import de.taltenex.view.viewmodels.ErrorStateVM
import de.taltenex.view.viewmodels.ListHeaderVM
import de.taltenex.view.viewmodels.ListProductMainCategoryVM
import de.taltenex.view.viewmodels.ListSuggestCategoryVM
import de.taltenex.view.viewmodels.ListSuggestVM
import de.taltenex.view.viewmodels.ViewType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.math.min

import retrofit2.adapter.rxjava2.Result

import timber.log.Timber

class SearchFragment : TabFragment(), View.OnClickListener,
    View.OnTouchListener, CategoryListener, PermissionListener,
    SearchViewListener {
    private var _binding: FragmentSearchBinding? = null
    /**
     * Valid only between bindViews and onDestroyView. Any access outside that window throws,
     * because `_binding` is null then.
     */
    private val binding get() = _binding!!

    /**
     * Resolved lazily from the application's database on first use. It stays null when the context
     * is missing or the application is not a MainApplication, and the recent-search lookup is then
     * skipped.
     */
    private val searchDao: SearchDao? by lazy {

        (context?.applicationContext as? MainApplication)?.database?.search()

    }

    /**
     * Recent searches read from the local database, at most SEARCH_LAST_MAX of them. They are
     * rendered as group 133 by fillSearchStatistic.
     */
    private val localSearch = ArrayList<SearchData>()
    /**
     * The category this instance shows when it is a drill-down level. It is null on the first
     * level, and that null value switches the toolbar, list source and inset logic throughout the
     * class.
     */
    private var subCategory: CatalogGroupData? = null
    private var subLevel = 0
    private var openWithActiveSearch = false
    /**
     * The latest text in the search field. Null means no search is active, while an empty string
     * means the field is open but blank (see onEnterSearch). The delayed auto-suggest compares
     * against this value to discard stale keystrokes.
     */
    private var searchQuery: String? = null
    /**
     * The category whose children are currently expanded inline, with its level. onOpenCategory
     * records these so showActiveSubCategory can reopen them; closeCategory resets the category to
     * null.
     */
    private var currentOpenDropCategory: CatalogGroupData? = null
    private var currentOpenDropLevel = 0
    private var searchView: SearchView? = null
    /**
     * Guards the page-view tracking so a view is sent at most once. It is reset on pause, on tab
     * selection and on entering search.
     */
    private var tracked = false
    /**
     * True while a top-level catalog request is running, so loadCategoryTree does not start a
     * second one.
     */
    private var gettingCategories = false
    private var isMovedToBackground = false
    /**
     * When set by the arguments, a deep-link query is submitted directly as a search instead of
     * only being typed into the field.
     */
    private var gotoSearchResult = false
    /**
     * Cached top-level catalog, already enriched with paths and "all in" entries. It is dropped
     * only by a clean onSelect, so later visits reuse it without a request.
     */
    private var catalogTree: CatalogGroupData? = null
    /**
     * Cached statistic response. Once loaded, getSearchStatistic renders it without a network
     * call.
     */
    private var statistic: SearchStatisticData? = null

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * The single backing list handed to SearchSuggestAdapter by reference. Every mutation must be
     * followed by a matching notify call or a DiffUtil dispatch, or the adapter falls out of sync.
     */
    private val listItems = ArrayList<ViewType>()
    /**
     * Set to false when a query is submitted, so typing that follows is not auto-suggested until
     * the view is created again.
     */
    private var doAutoSuggest = true
    private val currentCategegoryPath = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // Called before the base inflation so the colour and layout are set before super uses
        // them; the isAdded check inside keeps title changes out at this point.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments come from newInstance(Bundle): drill-down calls pass a subcategory and level,
        // and deep links pass the active-search flags and a term.
        arguments?.let {
            openWithActiveSearch = it.getBoolean(ARG_SEARCH_ACTIVE)
            searchQuery = it.getString(ARG_SEARCH_TERM_INPUT)
            gotoSearchResult = it.getBoolean(ARG_SEARCH_RESULT, false)
            subCategory = it.getParcelable(ARG_SUBCATEGORY)
            subLevel = it.getInt(ARG_SUBLEVEL)
            setActionbarStyle()
            onUpdate()
            // A deep link that only fills the field hides the blocking overlay at once; one that
            // submits leaves it to the result screen.
            if (openWithActiveSearch && !gotoSearchResult) {
                hideBlockingProgressOverlay()
            }
        }
        initProductSearchView()
        binding.searchProgressbar.visibility = GONE
        // Re-enabled on every new view, because onQuerySubmit switches it off.
        doAutoSuggest = true
        if (openWithActiveSearch) {
            handleDeeplink(view)
        }
        if (subCategory != null) {
            showActiveSubCategory(view)
        }
    }

    private fun showActiveSubCategory(view: View) {
        // Lists the subcategory's children first, so openCategory has rows to mark as opened and
        // to insert after.
        getCategories()
        currentOpenDropCategory?.let {
            openCategory(it, currentOpenDropLevel)
        }
        searchQuery?.takeIf { it.isNotEmpty() }?.let {
            showExpandedSearch()
            // The query is set after a 100 ms post, giving the expanded search view time to switch
            // state before it receives text.
            view.postDelayed({ binding.productSearchView.setQuery(it) }, 100L)
        }
    }

    private fun handleDeeplink(view: View) {
        // Posted with a 100 ms delay so the search view is laid out and its listener set before it
        // is activated.
        view.postDelayed({
            binding.productSearchView.setActiveState()
            searchQuery?.takeIf { it.isNotEmpty() }?.let { query ->
                if (gotoSearchResult) {
                    // The flag is cleared in the arguments before submitting, so a later
                    // recreation of this view from the same arguments only fills the field instead
                    // of opening the result again.
                    arguments?.putBoolean(ARG_SEARCH_RESULT, false)
                    onQuerySubmit(query)
                } else
                    binding.productSearchView.setQuery(query)
            }
        }, 100L)
    }

    override fun onSelect(cleanStart: Boolean) {
        // Tab re-selection counts as a new page view, so tracking is re-armed.
        tracked = false
        // A clean start throws away the cached catalog, statistics and rows and requests the tree
        // again; otherwise the cached state is reused.
        if (cleanStart) {
            catalogTree = null
            statistic = null
            listItems.clear()
            loadCategoryTree()
        }
        if (isAdded) {
            super.onSelect(cleanStart)
        }
        resetSearch(cleanStart)
    }

    override fun onReturnFromBackStack() {
        super.onReturnFromBackStack()
        resetSearch(false)
    }

    override fun onStart() {
        super.onStart()
        // The page type follows the search view's visibility: categories when it is hidden, search
        // input when it is shown.
        if (!searchIsExpanded())
            trackCategoryView()
        else
            trackSearchView()
    }

    override fun onPause() {
        super.onPause()
        tracked = false
        isMovedToBackground = true
    }

    private fun resetSearch(reset: Boolean) {
        setActionbarStyle()
        // The shared filter singleton is reset even when the fragment is not attached, so a result
        // screen opened next starts without old facets.
        clearFilter()
        if (!isAdded)
            return

        // Returns to the category list when forced, or when no query exists and either this is the
        // first level or the search is collapsed. For example, a subcategory with an expanded
        // search and a null query also falls back to categories.
        if (reset || (searchQuery == null && (subCategory == null || !searchIsExpanded()))) {
            searchQuery = null
            greyBackground()
            // Existing category rows are kept and reloaded only if they hold an error state; an
            // empty list always triggers a load.
            if (listItems.isNotEmpty()) {
                val errorStates = listItems.filter { it is ErrorStateVM }
                if (errorStates.isNotEmpty())
                    getCategories()
            } else
                getCategories()
            trackCategoryView()
        } else {
            // Otherwise the stored query is pushed back into the field, and onQueryChanged then
            // rebuilds the suggestions.
            searchQuery?.let {
                whiteBackground()
                if (subCategory != null) {
                    showExpandedSearch()
                }
                binding.productSearchView.setQuery(it)
            }
        }
    }

    override fun onScrollUp() {
        super.onScrollUp()
        binding.searchRecycler.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so a request cancelled along with the view does not keep blocking new loads
        // in the next view.
        gettingCategories = false
        _binding = null
    }

    private fun setActionbarStyle() {
        context?.let {
            setColor(ContextCompat.getColor(it, R.color.search_primary))
        }
        // Layout, menu and inset are set before the isAdded check, so they apply even when this
        // runs from onCreateView before the fragment is attached.
        setLayout(R.layout.fragment_search)
        setMenuId(null)
        setApplyInset(true)
        if (!isAdded) return

        if (subCategory != null) {
            setActionbarStyleForSubcategory()
        } else {
            setActionbarStyleForFirstLevel()
        }
    }

    private fun setActionbarStyleForFirstLevel() {
        setTitle(getString(R.string.toolbar_title_search))
        setHomeAsUpEnabled(false)
        // Uses the nullable binding because this can run before bindViews has inflated the view.
        _binding?.productSearchView?.visibility = VISIBLE
    }

    /**
     * Drill-down levels hide the inline search field and offer search and barcode through the menu
     * instead; showExpandedSearch makes the field visible on demand.
     */
    private fun setActionbarStyleForSubcategory() {
        subCategory?.let { setTitle(it.name) }
        setMenuId(R.menu.search_menu)
        setHomeAsUpEnabled(true)
        _binding?.productSearchView?.visibility = GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The result of super is returned for every item, including the ones handled here.
            android.R.id.home -> activity?.onBackPressed()
            R.id.action_search -> showExpandedSearch()
            R.id.action_search_barcode -> barcodeClickAction()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Debounces typing. Each keystroke schedules a check after AUTO_SUGGEST_DELAY, and only the
     * one whose text still equals searchQuery fires a request. Typing "sho" and then "shoe" within
     * 500 ms therefore requests only "shoe".
     */
    private fun checkAutoSuggest(query: String) {
        when {
            doAutoSuggest && SessionManager.instance.isSearchSuggestEnabled -> {
                view?.postDelayed({
                    if (query == searchQuery) {
                        getAutoSuggest(query)
                    }
                }, AUTO_SUGGEST_DELAY)
            }
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // The two icons of the search view are told apart by view id. Every other click comes from
        // a list row and is dispatched on the row's view model, held as the view tag.
        if (id != null && id == R.id.icon_start) {
            toggleProductSeachView()
        } else if (id != null && id == R.id.icon_end) {
            handleSearchIcon(view)
        } else {
            val tag = view?.tag
            if (tag is ListSuggestVM) {
                val searchTerm = tag.id
                searchQuery = searchTerm
                searchTerm?.let {
                    openSearchResultBySearchTerm(it)
                }
            } else if (tag is ListSuggestCategoryVM) {
                // A category suggestion is opened as a product list for that category, with "*" as
                // the term.
                openSearchResultBySearchTerm(searchTerm = "*",
                    category = tag.categoryId,
                    categoryName = tag.purTitle,
                    viaProductList = true,
                    categoryPath = tag.categoryPath)
            } else if (tag is ErrorStateVM) {
                // Tapping the error row retries: the list is emptied, the progress bar is shown
                // and the categories are requested again.
                showEmptyList()
                Utils.showView(binding.searchProgressbar)
                getCategories()
            }
        }
    }

    private fun handleSearchIcon(view: View?) {
        // The end icon is reused, and its tag says whether it currently acts as the barcode button
        // or the clear-input button.
        if (view?.tag == "SearchBarcode") {
            barcodeClickAction()
        } else if (view?.tag == "SearchInputClear") {
            binding.productSearchView.clearSearchInput()
        }
    }

    private fun barcodeClickAction() {
        // The fragment is passed both as the requester and as the listener; the scanner opens from
        // onPermissionGranted or from the permission result.
        PermissionHelper.checkCameraPermission(this, this)
    }

    private fun toggleProductSeachView() {
        if (binding.productSearchView.activeSearch) {
            binding.productSearchView.setInitState()
            hideKeyboard()
        } else {
            binding.productSearchView.setActiveState()
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            hideKeyboard()
        }
        // Returning false lets the touch continue to the list, so hiding the keyboard does not
        // swallow scrolls or clicks.
        return false
    }

    fun renewCategories() {
        listItems.clear()
        // The adapter is told about the emptied list before the reload refills it, so it never
        // holds stale positions.
        binding.searchRecycler.adapter?.notifyDataSetChanged()
        getCategories()
    }

    override fun onOpenCategory(category: CatalogGroupData, level: Int) {
        // closeCategory runs first and clears currentOpenDropCategory, so the new category is
        // stored only after it. When something was closed, opening waits AUTO_SUGGEST_DELAY so the
        // removals are dispatched first; otherwise it opens at once.
        val delay = if (closeCategory()) AUTO_SUGGEST_DELAY else 0L
        this.currentOpenDropCategory = category
        this.currentOpenDropLevel = level
        view?.postDelayed({
            // The delayed action can run after the fragment has been detached, so it checks
            // context and attachment again.
            if (context != null && isAdded) {
                openCategory(category, level)
            }
        }, delay)
    }

    override fun onCloseCategory(category: CatalogGroupData, level: Int) {
        closeCategory(category, true)
    }

    override fun onDrillCategory(category: CatalogGroupData, level: Int) {
        // Only clicks on top-level categories are tracked here; openCategory applies the same
        // rule.
        if (level == 0) {
            trackingHelper.trackClickOnCategoryInSearch(category.name.toString())
        }
        openSubcategory(category, level)
    }

    override fun onEnterCategory(category: CatalogGroupData, level: Int) {
        openSearchResultBySearchTerm(searchTerm = "*",
            category = category.uniqueID,
            categoryName = category.name,
            viaProductList = true,
            categoryPath = category.path)
    }

    private fun openSubcategory(category: CatalogGroupData, level: Int) {
        // Each drill step pushes a new SearchFragment onto the child stack, passing the category
        // and the next level. This instance stays underneath for back navigation.
        activity?.let {
            (it.supportFragmentManager.findFragmentByTag("ChildStackFragmentSearch") as ChildStackFragment).addChildFragment(
                newInstance(Bundle().apply {
                    putParcelable(ARG_SUBCATEGORY, category)
                    putInt(ARG_SUBLEVEL, level + 1)
                }),
                TAG,
                true, true
            )
        }
    }

    private fun openSearchResultBySearchTerm(
        searchTerm: String,
        category: String? = null,
        categoryName: String? = null,
        viaProductList: Boolean = false,
        categoryPath: ArrayList<String>? = null,
        subCategory: CatalogGroupData? = null
    ) {
        // Pending suggestion and statistic requests are cancelled, so their late results cannot
        // repaint this list while the result screen is shown.
        disposables.clear()
        // A free-text search empties the list. A category product list keeps it, so the category
        // rows are still there when returning.
        if (!viaProductList) {
            listItems.clear()
        }
        activity?.let {
            (it.supportFragmentManager.findFragmentByTag("ChildStackFragmentSearch") as ChildStackFragment).addChildFragment(
                SearchResultFragment.newInstance(Bundle().apply {
                    putString("SEARCH_TERM", searchTerm)
                    putString("ARG_SEARCH_CATEGORY", category)
                    putString("ARG_CATEGORY_NAME", categoryName)
                    putBoolean("ARG_AS_PRODUCTLIST", viaProductList)
                    putParcelable(ARG_SUBCATEGORY, subCategory)
                    if (viaProductList) {
                        putStringArrayList(ARG_CATEGORY_PATH, categoryPath)
                    }
                }),
                "SearchResultFragment",
                true, true
            )
        }
    }

    /**
     * Runs once the debounce has passed. Recent-search (133) and statistic (132) rows make way for
     * suggestions, while keyword (130) and category (131) rows are replaced group by group as
     * results arrive.
     */
    private fun getAutoSuggest(searchTerm: String) {
        if (isAdded) {
            // Only trailing whitespace is removed, so "shoe " and "shoe" send the same term.
            val term = searchTerm.trimEnd().toString()
            // drop last searches (133) and statistic entries (132)
            listItems.removeAll { it.groupId == 133 }
            listItems.removeAll { it.groupId == 132 }
            binding.searchRecycler.adapter?.notifyDataSetChanged()
            activity?.let {
                val observable =
                    ObservableBuilder.getInstance(it).getAutoSuggest(term)
                disposables.add(observable.subscribeWith(getAutoSuggestObserver(term)))
            }
        }
    }

    private fun getAutoSuggestCategories(searchTerm: String) {
        activity?.let {
            val observable =
                ObservableBuilder.getInstance(it).getAutoSuggestCategories(searchTerm)
            disposables.add(observable.subscribeWith(getAutoSuggestCategoriesObserver(searchTerm)))
        }
    }

    private fun getAutoSuggestObserver(searchTerm: String): BaseObserver<Result<SearchAutoSuggestData?>> {
        return object : BaseObserver<Result<SearchAutoSuggestData?>>(context, disposables) {
            /**
             * Results that arrive after the search has been collapsed are dropped, so suggestions
             * never overwrite the category list.
             */
            override fun onNext(t: Result<SearchAutoSuggestData?>) {
                if (searchIsExpanded()) {
                    t.response()?.body()?.let {
                        fillAutoSuggest(it)
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
                // The category request starts only after the keyword request completes, so the
                // keyword rows come first and the two groups do not race.
                getAutoSuggestCategories(searchTerm)
            }
        }
    }

    private fun getAutoSuggestCategoriesObserver(searchTerm: String): BaseObserver<Result<SearchAutoSuggestData?>> {
        return object : BaseObserver<Result<SearchAutoSuggestData?>>(context, disposables) {
            override fun onNext(t: Result<SearchAutoSuggestData?>) {
                if (searchIsExpanded()) {
                    t.response()?.body()?.let {
                        fillAutoSuggestCategories(searchTerm, it)
                    }
                }
            }
        }
    }

    /**
     * Shows an empty white list, then loads up to SEARCH_LAST_MAX recent searches off the main
     * thread. The callback runs on success and on error alike, so the statistic section still
     * loads when the database read fails.
     */
    private fun getSearchLocal(unit: () -> Unit) {
        showEmptyList()
        localSearch.clear()
        searchDao?.let {
            disposables.add(it.get(SEARCH_LAST_MAX)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding.searchProgressbar.visibility = VISIBLE
                }
                .doOnSuccess {
                    // Cleared again on delivery because getSearchLocal may have been called twice
                    // before the first read finished.
                    localSearch.clear()
                    localSearch.addAll(it)
                    unit()
                }
                .doOnError {
                    Timber.e(it)
                    unit()
                }
                .subscribe({ }, { }))
        }
    }

    private fun getSearchStatistic() {
        activity?.let {
            // A cached statistic is rendered directly; only the first call per clean start goes to
            // the network.
            statistic?.let {
                fillSearchStatistic(it)
            } ?: run {
                val observable = ObservableBuilder.getInstance(it).searchStatistic
                disposables.add(observable.subscribeWith(getStatisticObserver()))
            }
        }
    }

    private fun getStatisticObserver(): BaseObserver<Result<SearchStatisticData?>> {
        return object : BaseObserver<Result<SearchStatisticData?>>(context, disposables) {
            override fun onError(e: Throwable) {
                super.onError(e)
                // Without this the progress bar shown by getSearchLocal would stay visible after a
                // failed statistic request.
                binding.searchProgressbar.visibility = GONE
            }

            override fun onNext(t: Result<SearchStatisticData?>) {
                binding.searchProgressbar.visibility = GONE
                // An empty body leaves the cache null and the list unchanged; the next empty query
                // tries again.
                if (t.response()?.body() != null) {
                    statistic = t.response()?.body()
                    fillSearchStatistic(statistic)
                }
            }
        }
    }

    // ******************************************************************************************
    // view
    // ******************************************************************************************
    private fun initRecycler() {
        // Can run both from the layout listener and from greyBackground. The adapter null check
        // makes sure the one adapter bound to listItems is never replaced.
        binding.searchRecycler.apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = NoFadeInItemAnimator()
            val defaultColor = ContextCompat.getColor(context, R.color.taltenex_white)
            addItemDecoration(ColoredBackgroundItemDecoration(defaultColor))
            addItemDecoration(ListDividerItemDecoration(resources))
            setHasFixedSize(false)
            if (adapter == null) {
                adapter = SearchSuggestAdapter(listItems, this@SearchFragment, this@SearchFragment,
                    this@SearchFragment)
            }
        }
    }

    /**
     * The recycler is set up after the first global layout of the search view, and the listener
     * removes itself so this happens once per view.
     */
    private fun initProductSearchView() {
        binding.productSearchView.setOnClickListener(this)
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val obs = binding.productSearchView.viewTreeObserver
            obs?.removeOnGlobalLayoutListener(layoutListener)

            initRecycler()
        }
        val obs = binding.productSearchView.viewTreeObserver
        obs?.addOnGlobalLayoutListener(layoutListener)

        // Routes the search view's callbacks (query changed, submit, enter, exit) to this
        // fragment.
        binding.productSearchView.setSearchListener(this)

    }

    // ******************************************************************************************
    // utils
    // ******************************************************************************************
    private fun hideKeyboard() {
        // Hides the keyboard using the search view's window token and also clears focus from the
        // toolbar SearchView when one is set.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(binding.productSearchView.windowToken, 0)
        searchView?.clearFocus()
    }

    // ******************************************************************************************
    // autosuggest
    // ******************************************************************************************
    private fun fillAutoSuggest(suggest: SearchAutoSuggestData) {
        // Replaces only group 130. The first suggestion block with identifier "Keyword" is used
        // and any later blocks are ignored because of the break.
        val recycler = binding.searchRecycler
        // 130: keyword suggestions
        listItems.removeAll { it.groupId == 130 }
        suggest.suggestionList?.let { list ->
            if (list.isNotEmpty()) {
                for (index in list.indices) {
                    if (list[index].identifier == "Keyword") {
                        list[index].suggestEntries?.let { entries ->
                            if (entries.isNotEmpty())
                                // The header is added only when entries exist, so an empty keyword
                                // block leaves no orphan header.
                                listItems.add(ListHeaderVM(
                                    getString(R.string.search_autosuggest_keyword_header),
                                    130))
                            // At most SEARCH_AUTO_SUGGEST_MAX rows. The visible text adds the
                            // frequency, for example "shoe (42)", while the term alone is stored
                            // as the id that onClick searches for.
                            for (i in 0 until min(SEARCH_AUTO_SUGGEST_MAX, entries.size)) {
                                val term = entries[i]
                                val searchTerm = "${term.term} (${term.frequency})"
                                listItems.add(ListSuggestVM(term.term,
                                    searchTerm,
                                    130))
                            }
                        }
                        break
                    }
                }
            }
        }
        recycler.adapter?.notifyDataSetChanged()
        whiteBackground()
    }

    private fun fillAutoSuggestCategories(searchTerm: String, suggest: SearchAutoSuggestData) {
        val recycler = binding.searchRecycler
        // An empty suggestion list returns before any removal, so the previous category rows stay
        // in place; only a non-empty list replaces group 131.
        suggest.suggestionList?.let { list ->
            if (list.isEmpty()) {
                return@let
            }
            // 131: category suggestions
            listItems.removeAll { it.groupId == 131 }
            var matches = 0

            for (index in list.indices) {
                val suggestion = suggest.suggestionList?.get(index)
                if (suggestion?.identifier == "Category") {
                    suggestion?.suggestEntries?.let { entries ->
                        if (entries.isNotEmpty()) {
                            // Only category names containing the typed term, ignoring case, are
                            // kept. The matches counter keeps growing past the limit, but rows
                            // stop at SEARCH_AUTO_SUGGEST_MAX: 7 matches give one header and 5
                            // rows.
                            entries.indices.filter {
                                entries[it].name.contains(searchTerm,
                                    ignoreCase = true)
                            }.forEach { entryIndex ->
                                if (matches == 0)
                                    // The header is emitted just before the first match, so a
                                    // block without matches adds nothing.
                                    listItems.add(ListHeaderVM(
                                        getString(R.string.search_autosuggest_categories_header),
                                        131))
                                if (matches < SEARCH_AUTO_SUGGEST_MAX)
                                    listItems.add(ListSuggestCategoryVM(
                                        suggestion.categorySeparator, entries[entryIndex],
                                        131))
                                matches++
                            }
                        }
                    }
                    break
                }
            }
            recycler.adapter?.notifyDataSetChanged()
        }
        whiteBackground()
    }

    // ******************************************************************************************
    // statistics
    // ******************************************************************************************

    private fun fillSearchStatistic(statistic: SearchStatisticData?) {
        // store current list for diffutils
        val oldlistItems = ArrayList(listItems)

        // The old list is copied first so DiffUtil can compare old and new and animate only the
        // differences, instead of redrawing everything.
        listItems.clear()
        if (localSearch.isNotEmpty()) {
            // 133: last searches
            listItems.add(ListHeaderVM(getString(R.string.search_last_header),
                133))
            localSearch.forEach {
                // Entries stored as "*" come from category product lists and are not shown as
                // recent searches.
                if (it.searchString != "*")
                    listItems.add(ListSuggestVM(it.searchString,
                        it.searchString,
                        133))
            }
        }
        statistic?.statisticList?.let { list ->
            if (list.isNotEmpty()) {
                // 132: search statistic
                listItems.add(ListHeaderVM(getString(R.string.search_statistic_header),
                    132))
                // Statistic entries are capped at SEARCH_STATISTIC_MAX and use the term both as id
                // and as text.
                for (i in 0 until min(SEARCH_STATISTIC_MAX, list.size)) {
                    val entry = list[i]
                    listItems.add(ListSuggestVM(entry.searchterm,
                        entry.searchterm,
                        132))
                }
            }
        }
        // With no adapter yet, the list is still rebuilt and the adapter picks it up when it is
        // created in initRecycler.
        val adapter = binding.searchRecycler.adapter
        adapter?.let {
            val result = DiffUtil.calculateDiff(DiffUtilCallback(oldlistItems, listItems))
            result.dispatchUpdatesTo(it)
        }

        whiteBackground()
        binding.searchProgressbar.visibility = GONE
    }

    // ******************************************************************************************
    // categories
    // ******************************************************************************************
    private fun fillCategories(tree: CatalogGroupData, level: Int) {
        // Replaces the whole list with one collapsed row per child of the tree, all at the given
        // level. greyBackground then issues the full refresh.
        listItems.clear()
        tree.groupData?.let {
            it.indices.forEach { index ->
                val category =
                    ListProductMainCategoryVM(it[index], level, false)
                listItems.add(category)
            }
        }
        greyBackground()
    }

    private fun openCategory(category: CatalogGroupData, level: Int) {
        // Finds the clicked row by identifier, marks it opened and remembers its position. The
        // children are inserted directly below it, each one after the previous, so they keep their
        // order. If no row matches, index stays 0.
        var index = 0
        val itemSize = listItems.size

        if (itemSize > 0) {
            listItems.indices.any { i ->
                val category1 = listItems[i]
                if (category1 is ListProductMainCategoryVM && category1.id == category.identifier) {
                    category1.isOpened = true
                    // Rotate Arrow on MainCategory
                    binding.searchRecycler.adapter?.notifyItemChanged(i)
                    index = i
                    true
                } else false

            }
        }

        category.groupData?.let { list ->
            if (list.isNotEmpty()) {
                list.indices.forEach { i ->
                    val groupData = list[i]
                    val categoryVM = ListProductMainCategoryVM(groupData,
                        level + 1,
                        true)
                    // A child is shown unless it has neither further children nor a non-empty
                    // unique ID, so it can either be drilled into or opened as a product list.
                    val hasSubs = !(groupData.groupData == null && categoryVM.data.uniqueID.isNullOrEmpty())

                    if (hasSubs) {
                        categoryVM.isOpened = false
                        // Inserting into an empty list is skipped, so on an empty list nothing is
                        // inserted.
                        if (listItems.size > 0) {
                            index++
                            listItems.add(index, categoryVM)
                            binding.searchRecycler.adapter?.notifyItemInserted(index)
                        }
                    }
                }
            }
        }
        if (level == 0) {
            trackingHelper.trackClickOnCategoryInSearch(category.name.toString())
        }
    }

    private fun closeCategory(
        category: CatalogGroupData? = null,
        byClick: Boolean = false
    ): Boolean {
        var foundOpen = false
        // skips the drop entries that follow another opened category
        var skipDrop = false
        // Loops over a snapshot of the category rows, so removing rows from listItems inside the
        // loop is allowed. Rows with inDrop set are inline children; the other rows are expandable
        // parents.
        listItems.indices.filter { listItems[it] is ListProductMainCategoryVM }
            .map { listItems[it] as ListProductMainCategoryVM }
            .forEach { categoryVM: ListProductMainCategoryVM ->

                if (!categoryVM.inDrop || !skipDrop) {
                    if (categoryVM.id == category?.identifier) {
                        // Refreshes the clicked category's row, which rotates its arrow back.
                        binding.searchRecycler.adapter?.notifyItemChanged(listItems.indexOf(
                            categoryVM))
                    }

                    // Without a click (the open-before-close path), every open parent is collapsed
                    // and every drop row removed, regardless of skipDrop.
                    if (!byClick && categoryVM.isOpened) {
                        categoryVM.isOpened = false
                        // Rotate Arrow on MainCategory
                        binding.searchRecycler.adapter?.notifyItemChanged(listItems.indexOf(
                            categoryVM))
                        foundOpen = true
                    }
                    if (categoryVM.inDrop) {
                        // The position is read with indexOf before removal, so the adapter is
                        // notified at the index the row still holds.
                        binding.searchRecycler.adapter?.notifyItemRemoved(listItems.indexOf(
                            categoryVM))
                        listItems.remove(categoryVM)
                        foundOpen = true
                    } else {
                        // Set on each parent row: true only when closing by click and this parent
                        // is a different, still-open category, so its children are skipped.
                        skipDrop =
                            byClick && categoryVM.isOpened && categoryVM.id != category?.identifier
                    }
                }
            }

        currentOpenDropCategory = null
        // Returns whether any row was collapsed or removed; onOpenCategory uses this to decide its
        // delay.
        return foundOpen
    }

    private fun getCategories() {
        if (activity != null)
            // A drill level builds its list from its own subcategory and never loads the tree. The
            // first level shows the cached tree at once, and loadCategoryTree requests it only
            // when no tree exists yet.
            subCategory?.let {
                fillCategories(it, subLevel)
            } ?: run {
                catalogTree?.let {
                    fillCategories(it, 0)
                }
                loadCategoryTree()
            }
    }

    private fun loadCategoryTree() {
        activity?.let { context ->
            if (catalogTree == null && !gettingCategories) {
                val observable = ObservableBuilder.getInstance(context).categoryTopLevel.map {
                    // A missing body becomes an empty CatalogGroupData, so onNext still runs and
                    // renders an empty list rather than failing.
                    val tree = it.response()?.body() ?: CatalogGroupData()
                    // The tree is enriched with "all in" entries and paths inside map, before it
                    // reaches the observer, so every later fillCategories call gets the finished
                    // tree.
                    addCollectionCategoryIfEligible(tree, 0)
                    tree
                }
                disposables.add(observable.subscribeWith(getMergedCatalogObserver()))
            }
        }
    }

    /** From the third level on, an "all in" entry is added in front of the sub categories.
     * Its title is taken from a string resource whose {category} placeholder is replaced by
     * the actual category name. */
    private fun addCollectionCategoryIfEligible(category: CatalogGroupData, level: Int) {
        // The synthetic "all in" entries are marked with this identifier. Returning here means
        // they never get a nested "all in" entry, even though the recursion below visits them.
        if (category.identifier == "kIdAllIn") {
            return
        }

        category.groupData?.let { categories ->
            when(level){
                0 -> {
                    /* Don't add a category to the main level. */
                    categories.forEach { subCat ->
                        addCollectionCategoryIfEligible(subCat, level+1)
                        // Paths are added from each top-level child, after its subtree has
                        // received its "all in" entries, so those entries get paths as well.
                        addPathToCategories(subCat)
                    }
                }
                1 -> {
                    /* Don't add a category to the second level. */
                    categories.forEach { subCat ->
                        addCollectionCategoryIfEligible(subCat, level+1)
                    }
                }
                else -> {
                    var categoryName = category.name
                    if (categoryName != null) {
                        val categoryAllIn =
                            getString(R.string.search_category_tree_all_in).replace("{category}",
                                categoryName,
                                false)

                        // The entry opens the parent's own unique ID when it has one. Otherwise it
                        // joins the children's IDs with commas: children with IDs "a", "b" and "c"
                        // give "a,b,c".
                        var allInIdentifier = category.uniqueID ?: ""
                        if (TextUtils.isEmpty(allInIdentifier)) {
                            for (i in 0 until categories.size) {
                                allInIdentifier += categories[i].uniqueID
                                if (i < (categories.size - 1)) {
                                    allInIdentifier += ","
                                }
                            }
                        }
                        // The children are copied before the new entry is put at index 0, so the
                        // entry's own child list does not contain itself.
                        val categoryList = ArrayList(categories)
                        categories.add(0,
                            CatalogGroupData(categoryAllIn,
                                "kIdAllIn",
                                allInIdentifier,
                                categoryList))
                    }
                    // The recursion now also visits the new entry at index 0, which returns at
                    // once through the identifier check.
                    categories.forEach { subCat ->
                        addCollectionCategoryIfEligible(subCat, level+1)
                    }
                }
            }
        }
    }

    /**
     * Builds each category's path from the root down. The child copies the parent's path and then
     * appends its own name, so top "A" gives ["A"] and its child "B" gives ["A","B"]. A category
     * with a null name gets no path and its subtree is not visited.
     */
    private fun addPathToCategories(category: CatalogGroupData) {
        val name = category.name
        if (name != null) {
            category.path.add(name)
            // "All in" entries hold the same child objects as their parent, so descending into
            // them would append to those children's paths a second time.
            if(category.identifier != "kIdAllIn"){
                category.groupData?.forEach { subCat ->
                    subCat.path.addAll(category.path)
                    addPathToCategories(subCat)
                }
            }
        }
    }

    private fun getMergedCatalogObserver(): BaseObserver<CatalogGroupData> {
        return object : BaseObserver<CatalogGroupData>(context, disposables) {

            override fun onStart() {
                super.onStart()
                // Subscription start empties the list and the adapter and shows the progress bar,
                // and marks the load as running.
                listItems.clear()
                binding.searchRecycler.adapter?.notifyDataSetChanged()
                Utils.showView(binding.searchProgressbar)
                gettingCategories = true
            }

            override fun onNext(t: CatalogGroupData) {
                gettingCategories = false
                Timber.d("getMergedCatalogObserver onNext")
                catalogTree = t
                // The tree is cached before rendering, so a later getCategories can show it
                // without a request.
                fillCategories(t, 0)
                Utils.fadeoutView(binding.searchProgressbar)
            }

            override fun onComplete() {
                super.onComplete()
                Timber.d("getMergedCatalogObserver onCompleted")
                gettingCategories = false
                Utils.fadeoutView(binding.searchProgressbar)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Timber.d("getMergedCatalogObserver onError")
                gettingCategories = false
                // A failure replaces the list with an error row; tapping it retries through
                // onClick.
                handleError()
                Utils.fadeoutView(binding.searchProgressbar)
            }
        }
    }

    private fun showEmptyList() {
        // Empties the rows and sets a white background, which is the look of the search and
        // suggestion states. greyBackground is its category counterpart.
        listItems.clear()
        binding.searchRecycler.adapter?.notifyDataSetChanged()
        whiteBackground()
    }

    private fun whiteBackground() {
        context?.let {
            binding.searchRecycler.setBackgroundColor(ContextCompat.getColor(it,
                R.color.taltenex_white))
        }
    }

    private fun greyBackground() {
        // Can run before the layout listener has set up the recycler, so the adapter is created
        // here when missing.
        if (binding.searchRecycler.adapter == null) {
            initRecycler()
        }
        binding.searchRecycler.adapter?.notifyDataSetChanged()

        context?.let {
            binding.searchRecycler.setBackgroundColor(ContextCompat.getColor(it,
                R.color.taltenex_light_grey))
        }
    }

    // ******************************************************************************************
    // utils
    // ******************************************************************************************
    private fun searchIsExpanded(): Boolean {
        // In this class "expanded" means the search field is visible. It is always visible on the
        // first level, and on drill levels only after showExpandedSearch.
        return binding.productSearchView?.visibility == VISIBLE
    }

    private fun clearFilter() {
        // Resets the shared filter state: facets, sort order, cached result, categories and
        // category ID.
        FilterManager.getInstance().apply {
            clearAllFacets()
            orderBy = 0
            searchResult = null
            categories = null
            categoryId = null
        }
    }

    private fun handleError() {
        // Replaces all rows with a single error row, which offers a retry through this fragment as
        // its click listener.
        listItems.clear()

        val error = ErrorStateVM(
            R.color.taltenex_blue,
            R.drawable.keine_internetverbindung,
            R.style.ErrorStateButton_Search,
            null,
            getString(R.string.categories_error_copy),
            getString(R.string.categories_error_copy_offline),
            null,
            this,
            null,
            ErrorCase.Category)

        listItems.add(error)
        binding.searchRecycler.adapter?.notifyDataSetChanged()
        // Records the time of this failed load in BadEventManager.
        BadEventManager.getInstance().saveBadEventTime()
    }

    // ******************************************************************************************
    // scanner
    // ******************************************************************************************
    override fun onPermissionGranted() {
        // Called when the camera permission is already granted; onRequestPermissionsResult covers
        // the case where it is granted in the dialog.
        gotoScanner()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        if (requestCode == Constants.PERMISSION_REQUEST_CAMERA) {
            when {
                // Only the first result is checked, because only the camera permission is
                // requested with this code.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    gotoScanner()
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The same request code is passed to startActivityForResult in gotoScanner. Only an OK
        // result with data opens the product detail.
        if (requestCode == 4711) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let { showDetailScreen(data) }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun gotoScanner() {
        activity?.let {
            val intent = Intent(it, BarcodeScanActivity::class.java)
            val options = ActivityOptions.makeCustomAnimation(it,
                R.anim.anim_slide_up,
                R.anim.anim_stay)
            val bundle = options.toBundle()

            // Tells the scanner it is scanning for a product lookup.
            intent.putExtra("SCAN_CONTEXT", "ARG_SCAN_CONTEXT_PRODUCT")

            startActivityForResult(intent,
                4711,
                bundle)
        }
    }

    private fun showDetailScreen(data: Intent) {
        activity?.let { activity ->
            val childStackFragment = getChildStackFragment(activity, "ChildStackFragmentSearch")
            // The scanner's result extras are reused as the detail screen's arguments, with the
            // stack tag, referrer and feed flag added before it is pushed.
            data.extras?.let {
                it.putString("ARG_FRAGMENT_TAG", "ChildStackFragmentSearch")
                it.putString("ARG_REFERRER", PageReferrer.SEARCH.toString())
                it.putBoolean("ARG_FROM_FEED", false)
                childStackFragment.addChildFragment(ProductDetailFragment.newInstance(it),
                    "DetailFragment",
                    true,
                    true, listener = this)
            }
        }
    }

    // ******************************************************************************************
    // search listener
    // ******************************************************************************************
    private fun showExpandedSearch() {
        // Shows the field and activates it, and hides the toolbar so the field takes its place at
        // the top.
        binding.productSearchView.visibility = VISIBLE
        binding.productSearchView.setActiveState()
        toolbar?.visibility = GONE
    }

    override fun onQueryChanged(query: String) {
        searchQuery = query
        when {
            // Three or more characters schedule a debounced suggestion. An empty field cancels
            // pending requests and shows recent searches, then statistics. One or two characters
            // show an empty list.
            query.length >= AUTO_SUGGEST_MIN_CHAR -> checkAutoSuggest(query)
            query.isEmpty() -> {
                disposables.clear()
                getSearchLocal {
                    getSearchStatistic()
                }
            }
            query.isNotEmpty() -> showEmptyList()
        }
    }

    override fun onQuerySubmit(query: String) {
        // Auto-suggest stays off from here until the view is recreated.
        doAutoSuggest = false
        hideKeyboard()
        openSearchResultBySearchTerm(query)
    }

    override fun onExitSearch() {
        searchQuery = null
        // Leaving search restores the category list. On drill levels the field hides again and the
        // toolbar comes back.
        getCategories()
        if (subCategory != null) {
            binding.productSearchView.visibility = GONE
            toolbar?.visibility = VISIBLE
        }
    }

    override fun onEnterSearch() {
        if (searchQuery == null) {
            // An empty string, unlike null, marks search as active for resetSearch.
            searchQuery = ""
        }
        getSearchLocal {
            getSearchStatistic()
        }
        Timber.d("TrackingManager trackSearchView onEnterSearch")
        tracked = false
        // tracked is reset just before, so entering search always sends a fresh page view.
        trackSearchView()
    }

    override fun setToolbarInset() {
        val layout = binding.productSearchView
        // Drill levels place the search field right below the status bar inset. The first level
        // places it at the action bar height plus the inset, minus grid_8. For example, with 168
        // px action bar, 72 px inset and 24 px grid_8, the top margin is 216 px.
        if (subCategory != null) {
            // subcategory
            if (windowInset > 0) {
                Timber.d("productSearchView inset : this [%s] inset: [%s] ", this@SearchFragment,
                    windowInset)
                (binding.productSearchView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = windowInset
                }
            } else {
                Timber.d("productSearchView no inset")
            }
        } else {
            // searchfragment
            var actionBarSize = 0
            val typedValue = TypedValue()
            if (activity?.theme?.resolveAttribute(R.attr.actionBarSize, typedValue, true) == true) {
                actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data,
                    resources.displayMetrics) + windowInset - resources.getDimensionPixelSize(R.dimen.grid_8)
            }
            (binding.productSearchView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = actionBarSize
            }
        }
        super.setToolbarInset()
    }

    // ******************************************************************************************
    // tracking
    // ******************************************************************************************


    private fun trackCategoryView() {
        // Sends the category page view only while the search tab is the active tab and the
        // application allows tracking; tracked then blocks repeats.
        if (trackingManager != null && !tracked) {
            val launchActivity = activity as? LaunchActivity
            if (launchActivity?.checkActiveTab(R.id.action_search) == true) {
                val mainApplication: MainApplication? = activity?.application as? MainApplication
                if (mainApplication?.checkTracking() == true) {

                    val trackingData = HashMap<String, String>()

                    val path = arrayListOf("Kategorienavigation")

                    val pageName = "Kategorienavigation"

                    trackingData["env_template"] = pageName
                    trackingData["page_name"] = pageName
                    trackingData["econda_page_cat_id"] = pageName
                    trackingData["page_cat_id"] = pageName

                    trackingManager?.apply {
                        trackPageCatFromPath(trackingData, path)
                        trackDefaultPageCategoryPath(trackingData, path)
                        sendViewData(trackingData)
                    }
                    tracked = true
                }
            }
        }
    }

    /**
     * Same checks as trackCategoryView. It sends the search-input page and passes an extra event
     * name to sendViewData.
     */
    private fun trackSearchView() {
        if (!tracked) {
            val launchActivity = activity as? LaunchActivity
            if (launchActivity?.checkActiveTab(R.id.action_search) == true) {
                val mainApplication: MainApplication? = activity?.application as? MainApplication
                if (mainApplication?.checkTracking() == true) {
                    trackingManager?.let {
                        // Set before sending, so a re-entrant call during sending cannot send
                        // twice.
                        tracked = true
                        val trackingData = HashMap<String, String>()
                        val path = arrayListOf("Suche",
                            "Sucheingabe")
                        Timber.d("TrackingManager trackSearchView")
                        trackingData["env_template"] = "search"
                        trackingData["page_name"] = "Sucheingabe"
                        trackingData["page_cat_id"] = "Sucheingabe"
                        trackingData["econda_page_cat_id"] = "Sucheingabe"
                        it.trackPageCatFromPath(trackingData, path)
                        it.trackDefaultPageCategoryPath(trackingData, path)
                        it.sendViewData(trackingData, "fb_mobile_search")
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "SearchFragment"

        const val ARG_SEARCH_ACTIVE = "openWithActiveSearch"
        const val ARG_SEARCH_RESULT = "gotoSearchResult"
        const val ARG_SEARCH_TERM_INPUT = "openWithSearchTerm"
        const val ARG_SUBCATEGORY = "ARG_SUBCATEGORY"
        const val ARG_SUBLEVEL = "ARG_SUBLEVEL"
        const val ARG_CATEGORY_PATH = "ARG_CATEGORY_PATH"

        /**
         * Suggestions start at three characters. The delay is also reused as the pause before
         * reopening a category after a close.
         */
        const val AUTO_SUGGEST_MIN_CHAR = 3
        const val AUTO_SUGGEST_DELAY = 500L

        const val SEARCH_AUTO_SUGGEST_MAX = 5
        const val SEARCH_STATISTIC_MAX = 5
        const val SEARCH_LAST_MAX = 4

        fun newInstance() = SearchFragment()

        /**
         * Used for drill-down levels and deep links, where the bundle carries the ARG_ keys read
         * in onViewCreated.
         */
        fun newInstance(params: Bundle): SearchFragment =
            newInstance().apply { arguments = params }
    }
}
