/*
 * Shows a filter screen for a product search or category listing where the user picks facets
 * (size, color, brand, action), a category and a sort order, and each change re-runs the search so
 * the result count on the apply button stays current. The chosen values live in working fields
 * (tmpSearchFacets, tmpCategoryId, tmpSelectedDropDownSort), while FilterManager.instance holds
 * the applied state: onViewCreated seeds the working fields from it, and only the apply button
 * writes them back. Every successful response rebuilds the filter blocks in updateFilterView. That
 * rebuild also prunes tmpSearchFacets to the facets the response still offers. Checkbox, color and
 * bottom-sheet clicks all reach onClick because this fragment is their listener, and a failed
 * search rolls the working category and facets back to those of the last successful response.
 */
package de.taltenex.view.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import de.taltenex.R
import de.taltenex.components.HxFilledCheckbox
import de.taltenex.components.HxFilledCheckboxVM
import de.taltenex.databinding.FragmentSearchFilterBinding
import de.taltenex.model.apimodel.CatalogGroupData
import de.taltenex.model.apimodel.search.SearchFilterEntryData
import de.taltenex.model.apimodel.search.SearchFilterType
import de.taltenex.model.apimodel.search.SearchResultData
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.singletons.FilterManager
import de.taltenex.model.utils.SearchProfile
import de.taltenex.model.utils.Utils
import de.taltenex.view.shared.SelectorState
import de.taltenex.view.viewmodels.FilterColorSelectVM
import de.taltenex.view.viewmodels.FilterSelectVM
import de.taltenex.view.viewmodels.ListRowSelectorVM
import de.taltenex.view.viewmodels.SearchType
import de.taltenex.view.views.FilterColorSelector
import de.taltenex.view.views.SelectorBottomSheet
import retrofit2.adapter.rxjava2.Result

/**
 * Fragment for the filter of the SearchResult and CategoryResult
 * Filter are limited by category / search-term only.
 */
class
/**
 * Lifecycle order matters: onCreate enables the options menu, onCreateView sets the toolbar and
 * layout before the base class inflates through bindViews, and onViewCreated reads the arguments
 * and starts the first search or redraws from the cached result.
 */
SearchFilterFragment : TabFragment(), View.OnClickListener {

  /** Bundle-Argument IDs */
  companion object {

    const val TAG = "SearchFilterFragment"
    const val ARG_SEARCH_TERM = "SEARCH_TERM"
    const val ARG_SEARCH_TYPE = "ARG_SEARCH_TYPE"
    const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
    const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"
    /**
     * Group IDs tell handleDropDownSelection which bottom sheet a ListRowSelectorVM came from;
     * DROPDOWN_GROUP_SORT also serves as the initial sort index 0.
     */
    const val DROPDOWN_GROUP_SORT = 0
    const val DROPDOWN_GROUP_CATEGORY = 1

    /**
     * The bundle is passed on unchanged; onViewCreated reads the ARG_* keys from it plus
     * "ARG_SUBCATEGORY".
     */
    fun newInstance(params: Bundle?): SearchFilterFragment {
      val f = SearchFilterFragment()
      f.arguments = params
      return f
    }
  }

  private lateinit var searchTerm: String
  private var _binding: FragmentSearchFilterBinding? = null
  // Valid only between bindViews and onDestroyView; any access outside that window throws.
  private val binding: FragmentSearchFilterBinding get() = _binding!!

  private var categoryName: String? = null
  private var categoryId: String? = null
  private var subCategory: CatalogGroupData? = null
	// Category sent with every search from this screen; it is committed to
	// FilterManager.categoryId only by the apply button.
	private var tmpCategoryId: String? = null
  // Index into FilterManager's category list last shown in the dropdown; checkFilterSelected
  // treats any value above 0 as a non-default category.
  private var categoryItem: Int = -1

  // Working facet values, sent with each search; updateFilterView replaces the whole list after
  // each successful response.
  private var tmpSearchFacets: ArrayList<String>? = null
  // Last successful response, redrawn after errors and committed to FilterManager on apply.
  private var tmpSearchResultData: SearchResultData? = null
  private var tmpSelectedDropDownSort: Int = DROPDOWN_GROUP_SORT
  // Compared with SearchType.Relaxed.value in doSearchByTerm to pick the search profile.
  private var searchType: Int = SearchType.Default.value

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    setActionbarStyle()
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
    _binding = FragmentSearchFilterBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.let {
      searchTerm = it.getString(ARG_SEARCH_TERM) ?: ""
      // getInt yields 0 when the key is absent.
      searchType = it.getInt(ARG_SEARCH_TYPE)
      categoryId = it.getString(ARG_CATEGORY_ID)
      categoryName = it.getString(ARG_CATEGORY_NAME)
      // When present and categoryId holds a comma, the category list is built from this object's
      // groupData instead of the response.
      subCategory = it.getParcelable("ARG_SUBCATEGORY")
    }

    // init first time facets and active catId
    if (FilterManager.instance.categoryId != categoryId || categoryId == null) {

      // Clearing the cached list makes addCategoryDropdownSelectors rebuild it for the new
      // category on the next updateFilterView.
      FilterManager.instance.categories = null
    }
		// A category applied earlier on this screen wins over the one passed in the arguments.
		tmpCategoryId = FilterManager.instance.categoryId ?: categoryId


    // Copying the facets lets edits here stay separate from FilterManager.facets until apply.
    tmpSearchFacets = ArrayList()
    val facets = FilterManager.instance.facets
    facets?.let { tmpSearchFacets?.addAll(it) }

    tmpSelectedDropDownSort = FilterManager.instance.orderBy
    updateSortDropdown(tmpSelectedDropDownSort)

    // The cached result is the one stored on the last apply, so reopening the screen redraws it
    // without a network call.
    val cachedData = FilterManager.instance.searchResult
    if (cachedData == null) {
      doSearchByTerm(searchTerm)
    } else {
      tmpSearchResultData = cachedData
      updateFilterView(cachedData)
    }

    trackView()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  private fun setActionbarStyle() {
    val bgColor = context?.let { ContextCompat.getColor(it, R.color.overlay_primary) }
    bgColor?.let {setColor(it) }

    val toolbarColor = context?.let { ContextCompat.getColor(it, R.color.taltenex_bluish_grey) }
    toolbarColor?.let { setToolbarTextColor(it) }

    setTitle(getString(R.string.toolbar_title_search_filter))

    setLayout(R.layout.fragment_search_filter)
    setMenuId(R.menu.search_filter_menu)

    setHomeAsUpEnabled(true)
    setHomeAsClosedIcon(true)
  }

  // Profile choice: a Relaxed search type wins; otherwise a purely numeric term such as "12345"
  // uses DETAILS_TW, and anything else uses DETAILS. Nothing is sent when the fragment has no
  // activity.
  private fun doSearchByTerm(searchTerm: String) {

    activity?.let {
      val profile = if (searchType == SearchType.Relaxed.value) {
        SearchProfile.RELAXED
      } else if (Utils.stringIsNumeric(searchTerm)) {
        SearchProfile.DETAILS_TW
      } else {
        SearchProfile.DETAILS
      }

      val observable = ObservableBuilder.getInstance(it)
        .searchDetail(searchTerm, tmpCategoryId, tmpSearchFacets, getOrderByBySelection(), 1, profile)
      // Registering in disposables ties the request to the fragment's disposables.
      disposables.add(observable.subscribeWith(searchObserver))
    }
  }

  // The getter builds a fresh observer on each access, so each search gets its own instance.
  private val searchObserver: BaseObserver<Result<SearchResultData>>
    get() = object : BaseObserver<Result<SearchResultData>>(context, disposables) {
      override fun onStart() {
        super.onStart()
        binding.filterProgressView.visibility = View.VISIBLE
        binding.filterProgressView.alpha = 1f
      }

      override fun onNext(t: Result<SearchResultData>) {
        Utils.fadeoutView(binding.filterProgressView)
        // With Retrofit's Result wrapper, non-2xx responses arrive here with a null body; then
        // only the progress view fades and the filter view stays as it was.
        t.response()?.body()?.let { data ->
          tmpSearchResultData = data
          // Snapshots are copies, so later edits to tmpSearchFacets do not alter the rollback
          // point used in onError.
          FilterManager.instance.lastActivecategoryId = tmpCategoryId
          FilterManager.instance.lastActiveSearchFacets = tmpSearchFacets?.let { ArrayList(it) }
          updateFilterView(data)
        }
      }

      override fun onError(e: Throwable) {
        super.onError(e)

        Utils.fadeoutView(binding.filterProgressView)
        // Roll back to the selection of the last successful response so the working state matches
        // the blocks still on screen.
        tmpCategoryId = FilterManager.instance.lastActivecategoryId
        tmpSearchFacets = FilterManager.instance.lastActiveSearchFacets?.let { ArrayList(it) }

        // Empty result (404): only disable the search button
        if (e is RetrofitException) {
          when (e.code) {
            // A 404 means no product matches this combination; the old filter blocks stay, no
            // message is shown, and the button goes to its zero state.
            404 -> updateSearchButton(0)
            else -> {
              tmpSearchResultData?.let { updateFilterView(it) }
              handleError()
            }
          }
        } else {
          tmpSearchResultData?.let { updateFilterView(it) }
          handleError()
        }
      }
    }

  // The view's tag carries its view model, and its type decides the handling. The color selector
  // is toggled here, while the checkbox already holds its new state when clicked. Every recognised
  // click ends with a new search, and the menu is invalidated so the reset button is re-evaluated.
  override fun onClick(view: View?) {
    view?.tag?.let {
      if (it is FilterSelectVM) {
        val selector = view as FilterColorSelector
        val showAsSelected = selector.toogleState()
        it.entryValue?.let { selectedFilter ->
          if (showAsSelected) {
            tmpSearchFacets?.add(selectedFilter)
            getTrackingHelper().trackClickOnProductFilter("Farbe_", it.title.toString())
          } else {
            // remove drops only the first matching value.
            tmpSearchFacets?.remove(selectedFilter)
          }
        }
      } else if (it is HxFilledCheckboxVM) {
        val checkbox = view as HxFilledCheckbox
        val showAsSelected = checkbox.isChecked()
        it.entryValue?.let { selectedFilter ->
          if (showAsSelected) {
            // indicate tmp filter
            tmpSearchFacets?.add(selectedFilter)
            getTrackingHelper().trackClickOnProductFilter(it.trackingElementNamePrefix, it.label)
          } else {
            tmpSearchFacets?.remove(selectedFilter)
          }
        }
      } else if (it is ListRowSelectorVM) {
        handleDropDownSelection(it)
      }

      // Marks the filter as changed; cancelling through goBack(false) resets the flag.
      FilterManager.instance.filterUpdate = true
      // update global state and search again
      doSearchByTerm(searchTerm)
      activity?.invalidateOptionsMenu()
    }
  }

  // The sort choice is stored as an index into the sort array; the category choice is stored as
  // the entry's value and shown by its position.
  private fun handleDropDownSelection(vm: ListRowSelectorVM) {
    when (vm.groupId) {
      DROPDOWN_GROUP_SORT -> {
        tmpSelectedDropDownSort = vm.position
        updateSortDropdown(tmpSelectedDropDownSort, true)
      }
      DROPDOWN_GROUP_CATEGORY -> {
        tmpCategoryId = vm.value
        updateCategoryDropdown(vm.position)
				getTrackingHelper().trackClickOnProductFilter("Kat_", vm.title.toString())
      }
    }
  }

  // The reset item is enabled only when checkFilterSelected finds something other than the
  // defaults, and its title is recoloured with a span to match that state.
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    if (optionsMenu != null) {
      val resetButton = optionsMenu?.findItem(R.id.menu_search_filter_reset)
      val selected = checkFilterSelected()

      resetButton?.let {
        it.isEnabled = selected
      }

      // update text color
      context?.let {ctx ->
        val color = when(selected) {
          true -> ContextCompat.getColor(ctx, R.color.taltenex_bluish_grey)
          false -> ContextCompat.getColor(ctx, R.color.taltenex_grey)
        }
        val title = resetButton?.title
        if (resetButton!= null && title != null) {
          val spanRange = SpannableString(title)
          spanRange.setSpan(ForegroundColorSpan(color), 0, spanRange.length, 0)
          resetButton.title = spanRange
        }
      }
    }
  }

  // Both handled items still fall through to the base class's result.
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.menu_search_filter_reset -> searchWithoutFilter()
      android.R.id.home -> goBack(false)
    }
    return super.onOptionsItemSelected(item)
  }

  // Apply stores facets and sort here, while the button listener has already stored the result and
  // category. Cancel leaves FilterManager's values unchanged apart from clearing filterUpdate.
  private fun goBack(saveFilter: Boolean) {
    if (saveFilter) {
      FilterManager.instance.facets = tmpSearchFacets
      FilterManager.instance.orderBy = tmpSelectedDropDownSort
    } else {
      // leave without applying the filter
      FilterManager.instance.filterUpdate = false
    }
    activity?.onBackPressed()
  }

  // Resets to defaults: no facets, sort index 0, and the first category entry. filterUpdate is
  // raised only if facets were selected before.
  private fun searchWithoutFilter() {
    //check active categories and all filter deselected to set filter state
    if (tmpSearchFacets != null && tmpSearchFacets!!.size > 0)  {
      FilterManager.instance.filterUpdate = true
    }
    tmpSearchFacets?.clear()
    tmpSelectedDropDownSort = 0
    val filterCategories = FilterManager.instance.categories
    if (filterCategories != null) {
      updateCategoryDropdown(0)
      // Entry 0 is the "all" entry that addCategoryDropdownSelectors prepends, and its value is
      // the categoryId from the arguments.
      tmpCategoryId = if (filterCategories.size > 0) filterCategories[0].value else null
    }
    updateSortDropdown(tmpSelectedDropDownSort)
    doSearchByTerm(searchTerm)
    activity?.invalidateOptionsMenu()
  }

  // Order: button text, hide every block, category dropdown, then each facet block; a facet block
  // becomes visible again only if its builder adds at least one entry.
  private fun updateFilterView(data: SearchResultData) {
    updateSearchButton(data.resultCountTotal)
    hideFilterBlocks()

    // check SubcategroyData is available or category filter is available => show category spinner
    val categories = FilterManager.instance.categories
    // A comma-separated categoryId with no list yet means the list comes from subCategory, so it
    // is built with no response entries.
    if (FilterManager.instance.categories == null && categoryId?.contains(",") == true) {
      updateCategoryDropdown(findCategoryInList())
      addCategoryDropdownSelectors(0, binding.filterCategoryGroup, null)
    } else if (categories != null) {
      updateCategoryDropdown(findCategoryInList())
    }

    val filterList = data.filterList
    // Collects only the selected facets that the response still offers. Example: tmpSearchFacets
    // [a, b] and a response offering only a (count > 0) leaves [a] at the assignment below. This
    // happens only when filterList is non-null.
    val newTmpList = ArrayList<String>()
    filterList?.let { li ->
      for (filterData in li) {
        // filter out 0 filter
        val newCheckedFilterList = filterData.filterEntryList?.filter { it.count > 0 }
        when (filterData.name) {
          SearchFilterType.SIZE ->
            addCheckboxSelectors(binding.filterSizeGroup, newCheckedFilterList, binding.filterSizeScroller, true, newTmpList, "Größe_")
          SearchFilterType.COLOR ->
            addFlexboxColorSelectors(binding.filterColorGroup, newCheckedFilterList, newTmpList)
          SearchFilterType.BRAND ->
            addCheckboxSelectors(binding.filterBrandGroup, newCheckedFilterList, binding.filterBrandFlexbox, false, newTmpList, "Marke_")
          SearchFilterType.ACTION ->
            addCheckboxSelectors(binding.filterActionGroup, newCheckedFilterList, binding.filterActionFlexbox, false, newTmpList, "Aktionen_")
          // Has an effect only while FilterManager has no category list, because the builder
          // returns otherwise.
          SearchFilterType.CATEGORY ->
            addCategoryDropdownSelectors(0, binding.filterCategoryGroup, newCheckedFilterList)
          else -> {
            // not implemented filter type
          }
        }
      }
      tmpSearchFacets = newTmpList
    }
  }

  // Zero gives a dimmed button with no click listener. More than one replaces "{count}", ignoring
  // case, e.g. 37 becomes "37" in the text. Any other count uses the singular string.
  private fun updateSearchButton(resultCount: Int) {
    if (resultCount == 0) {
      binding.searchButtonText.text = getString(R.string.search_filter_zero_product_button)
      binding.searchButton.alpha = 0.5f
      binding.searchButton.setOnClickListener(null)
    } else {
      var btnText: String?
      if (resultCount > 1) {
        btnText = getString(R.string.search_filter_product_button)
        binding.searchButtonText.text = btnText.replace("{count}", resultCount.toString(), true)
      } else {
        btnText = getString(R.string.search_filter_single_product_button)
        binding.searchButtonText.text = btnText
      }
      binding.searchButton.alpha = 1f
      // Commits the result and category, then goBack(true) commits facets and sort before leaving.
      binding.searchButton.setOnClickListener {
				// apply selected filter here and set indecator
				FilterManager.instance.searchResult = tmpSearchResultData
				FilterManager.instance.categoryId = tmpCategoryId
        goBack(true)
				getTrackingHelper().trackClickOnProductFilter("Produkte_anzeigen")
      }
    }
  }

  // The same index selects the label here and the API key in getOrderByBySelection, so both string
  // arrays must have matching order and length. The listener captures the index so the sheet marks
  // it as selected.
  private fun updateSortDropdown(selected: Int, trackSelected: Boolean = false) {
    val textView = binding.filterSortDropdown
    val dataList = textView.resources.getStringArray(R.array.search_filter_dropdown_sort)
    textView.text = dataList[selected]
    if (trackSelected) getTrackingHelper().trackFilterSortBy(dataList[selected])
    textView.setOnClickListener { addSortBottomSheet(selected) }
  }

  // An index beyond the list leaves the text and listener unchanged, but the group is shown either
  // way.
  private fun updateCategoryDropdown(selected: Int) {
    val filterCategories = FilterManager.instance.categories
    if (filterCategories != null && filterCategories.size > selected) {
      val textView = binding.filterCategoryDropdown
      textView.text = filterCategories[selected].label
      textView.setOnClickListener { addCategoryBottomSheet(selected, filterCategories) }
      categoryItem = selected
    }
    binding.filterCategoryGroup.visibility = View.VISIBLE
  }

  // The flexbox is cleared on each call; the block is shown once a selector is added.
  private fun addFlexboxColorSelectors(parentContainer: View,
                                       filterEntryList: List<SearchFilterEntryData>?,
                                       newTmpList: ArrayList<String>) {
    if (context == null)
      return

    binding.filterColorFlexbox.removeAllViews()
    filterEntryList?.let {
      for (filterEntry in filterEntryList) {
        val color = context?.let { ctx ->
          val vm = FilterColorSelectVM(filterEntry)
          FilterColorSelector(ctx, vm, this)
        } ?: continue

        binding.filterColorFlexbox.addView(color)
        parentContainer.visibility = View.VISIBLE

        // add new selection from correct ArrayList to new ArrayList
        tmpSearchFacets?.let {
          val preSelectedFilter = tmpSearchFacets!!.indices.filter { i -> tmpSearchFacets!![i] == filterEntry.value }
          preSelectedFilter.forEach { index ->
            newTmpList.add(tmpSearchFacets!![index])
            color.toogleState()
          }
        }
      }
    }
  }

  // Same scheme as the color block: the group is cleared, entries without a label are skipped, and
  // the block is shown once a checkbox is added.
  private fun addCheckboxSelectors(
    parentContainer: View,
    filterEntryList: List<SearchFilterEntryData>?,
    viewGroup: ViewGroup,
    extraPadding: Boolean = false,
    newTmpList: ArrayList<String>,
    trackingElementNamePrefix: String
  ) {
    if (context == null)
      return

    viewGroup.removeAllViews()
    filterEntryList?.let {
      for (filterEntry in filterEntryList) {
        val label = filterEntry.label ?: continue
        val vm = HxFilledCheckboxVM(
            label,
            filterEntry.value,
            R.style.SearchFilterFilledCheckbox,
            R.color.taltenex_grey,
            R.color.taltenex_grey,
            -2,
						trackingElementNamePrefix
          )
        val checkbox = context?.let { ctx -> HxFilledCheckbox(ctx, vm, this) } ?: continue
        if (extraPadding) {
          // Items get grid_8 end padding and the last item grid_16; indexOf returns the first
          // equal entry.
          val endPadding = if (filterEntryList.indexOf(filterEntry) < filterEntryList.size - 1) resources.getDimensionPixelSize(R.dimen.grid_8) else resources.getDimensionPixelSize(R.dimen.grid_16)
          checkbox.setPadding(0, 0, endPadding, 0)
        }

        parentContainer.visibility = View.VISIBLE
        viewGroup.addView(checkbox)

        // add new selection from correct ArrayList to new ArrayList
        tmpSearchFacets?.let { facets ->
          val preSelectedFilter = facets.indices.filter { i -> facets[i] == filterEntry.value }
          preSelectedFilter.forEach { index ->
            newTmpList.add(facets[index])
            checkbox.stateSelected()
          }
        }
      }
    }
  }

  // Builds FilterManager's category list only once; later calls do nothing while it exists. With
  // subCategory groupData, each group becomes an entry (label from name, value from uniqueID);
  // otherwise the response's top-level entries are used. If any were added, an "all" entry
  // carrying categoryId is prepended and the block is shown.
  private fun addCategoryDropdownSelectors(selected: Int, parentContainer: View, filterEntryList: List<SearchFilterEntryData>?) {
    if (FilterManager.instance.categories == null) {
      FilterManager.instance.categories = ArrayList()
      val filterCategories = FilterManager.instance.categories
      filterCategories?.let { categories ->
        val groupData = subCategory?.groupData
        if (groupData != null) {
          for (element in groupData) {
            val newElement = SearchFilterEntryData()
            newElement.label = element.name
            newElement.value = element.uniqueID
            categories.add(newElement)
          }
          if (categories.size > 0) {
            parentContainer.visibility = View.VISIBLE
            val defaultElement = SearchFilterEntryData()
            defaultElement.label = getString(R.string.search_filter_categories_all)
            defaultElement.value = categoryId
            categories.add(0, defaultElement)
          }
        } else {
          filterEntryList?.let { li ->
            for (filterData in li) {
              // only top level categories
              if (filterData.getExtendedDataNew()?.parentIds == null) {
                categories.add(filterData)
              }
            }
            if (categories.size > 0) {
              parentContainer.visibility = View.VISIBLE
              val defaultElement = SearchFilterEntryData()
              defaultElement.label = getString(R.string.search_filter_categories_all)
              defaultElement.value = categoryId
              categories.add(0, defaultElement)
            }
          }
        }
      }
      // Runs even if the list stayed empty, in which case it only makes the category group
      // visible.
      updateCategoryDropdown(selected)
    }
  }

  // One row per sort label, with the current index marked; a tap reaches onClick as a
  // ListRowSelectorVM in the sort group.
  private fun addSortBottomSheet(selected: Int) {
    activity?.let {ctx ->
      val builder = SelectorBottomSheet.Builder(getString(R.string.search_filter_group_headline_sort))
      val dataList = resources.getStringArray(R.array.search_filter_dropdown_sort)

      for (index in dataList.indices) {
        val vm = ListRowSelectorVM(
          title = dataList[index],
          selectorState = if (index == selected) SelectorState.SELECTED else SelectorState.UNSELECTED,
          position = index,
          groupId = DROPDOWN_GROUP_SORT,
          value = dataList[index]
        )
        builder.addRow(vm)
      }

      SelectorBottomSheet(ctx, builder).run {
        setOnClickListener(this@SearchFilterFragment)
        show()
      }
    }
  }

  // One row per category entry, with the entry's value as the row value, so
  // handleDropDownSelection can store it as tmpCategoryId.
  private fun addCategoryBottomSheet(selected: Int, data: ArrayList<SearchFilterEntryData>) {
    activity?.let {ctx ->
      val builder = SelectorBottomSheet.Builder(getString(R.string.search_filter_group_headline_categories))

      for (index in data.indices) {
        val vm = ListRowSelectorVM(
          title = data[index].label,
          selectorState = if (index == selected) SelectorState.SELECTED else SelectorState.UNSELECTED,
          position = index,
          groupId = DROPDOWN_GROUP_CATEGORY,
          value = data[index].value
        )
        builder.addRow(vm)
      }

      SelectorBottomSheet(ctx, builder).run {
        setOnClickListener(this@SearchFilterFragment)
        show()
      }

    }
  }

  // The offline text is shown only when a context exists and reports no connection; the button
  // always goes to its zero state afterwards.
  private fun handleError() {
    val ctx = context
    if (ctx == null || Utils.checkConnection(ctx))
      showSnackBar(Toast.LENGTH_LONG, R.string.search_filter_error_loading, false)
    else
      showSnackBar(Toast.LENGTH_LONG, R.string.search_filter_error_loading_offline, false)

    updateSearchButton(0)
  }

  // Index into the keys array that parallels the sort labels.
  private fun getOrderByBySelection(): String {
    val keys = resources.getStringArray(R.array.search_filter_dropdown_sort_keys)
    return keys[tmpSelectedDropDownSort]
  }

  // Finds the list position of tmpCategoryId, and 0 (the "all" entry) when nothing matches. In the
  // comma case the position is counted in groupData plus 1 for the prepended "all" entry, e.g.
  // uniqueIDs [x, y] with y selected give 2.
  private fun findCategoryInList(): Int {
    if (categoryId?.contains(",") == true) {
      // position 0 is the "all" entry
      subCategory?.groupData?.let {
        for (i in it.indices) {
          if (it[i].uniqueID == tmpCategoryId) {
            return i+1
          }
        }
      }
    } else {
      FilterManager.instance.categories?.let {
        for (i in it.indices) {
          if (it[i].value == tmpCategoryId) {
            return i
          }
        }
      }
    }

    return 0
  }

  private fun hideFilterBlocks() {
    // An existing category list keeps its block visible across searches.
    if (FilterManager.instance.categories == null) {
      binding.filterCategoryGroup.visibility = View.GONE
    }
    binding.filterSizeGroup.visibility = View.GONE
    binding.filterColorGroup.visibility = View.GONE
    binding.filterBrandGroup.visibility = View.GONE
    binding.filterActionGroup.visibility = View.GONE
  }

  // True when any facet is selected, when a non-default category is chosen (categoryItem > 0 with
  // a non-empty id), or when the sort index is not 0.
  private fun checkFilterSelected(): Boolean {
    if (tmpSearchFacets != null && tmpSearchFacets!!.size > 0) {
      return true
    } else {
      if (FilterManager.instance.categories != null && !tmpCategoryId.isNullOrEmpty() && categoryItem > 0) {
        return true
      }
    }
    return tmpSelectedDropDownSort != 0
  }

  private fun trackView() {
    val trackingManager = getTrackingManager()
    if (trackingManager != null) {
      val map = HashMap<String, String>()
      // The category name, or the search-results fallback, forms the middle of the tracked page
      // path.
      val path: ArrayList<String> = arrayListOf("Produktliste",
        categoryName ?: "Suchergebnisseite", "Filter")
      map["env_template"] = "product_list"
      trackingManager.trackPageCatFromPath(map, path)
      val pc = "Filteransicht"
      val name = "Filter"
      map["page_category_path"] = pc
      map["page_name"] = name
      map["page_cat_id"] = name
      map["econda_page_cat_id"] = name
      trackingManager.sendViewData(map)
    }
  }

}
