/*
 * Shows FAQ pages for the profile tab as an expandable list, where opening a page shows its
 * entries directly beneath it. When the view is created it reads the page title from the arguments
 * and asks FaqManager to load FAQs; the FaqListener callbacks then show or fade the progress
 * overlay and build the list. The list is built either from pages filtered by that title or from
 * the page view models the manager already holds. Page clicks insert or remove entry rows in the
 * shared listItems list, and entry clicks push FaqEntryFragment onto the profile child stack. A
 * view event is tracked at most once until the tracked flag is reset.
 */
package de.taltenex.view.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import de.taltenex.MainApplication
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.databinding.FragmentFaqBinding
import de.taltenex.model.adapter.ProfileAdapter
import de.taltenex.model.apimodel.faq.FaqPage
import de.taltenex.model.service.FaqManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.listener.FaqListener
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.shared.ListDividerItemDecoration
import de.taltenex.view.viewmodels.FaqEntryVM
import de.taltenex.view.viewmodels.FaqPageVM
import de.taltenex.view.viewmodels.ViewType

class FaqFragment : TabFragment(), View.OnClickListener, FaqListener {

    private var _binding: FragmentFaqBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so callbacks that can arrive late must check
     * _binding first.
     */
    private val binding get() = _binding!!
    private var faqManager: FaqManager? = null
    private var progressOverlay: View? = null

    //tracking
    private var tracked: Boolean = false

    //list items
    private val listItems = arrayListOf<ViewType>()
    /**
     * Holds the ARG_FAQ_PAGE argument, which serves both as the action bar title and as the filter
     * for which FAQ pages are listed.
     */
    private var currentTitle: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Applies the action bar settings before the base class creates the view; onStart applies
        // them again.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentFaqBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            currentTitle = it.getString(ARG_FAQ_PAGE)
        }

        progressOverlay = view.findViewById(R.id.progressView)

        initView()
        // Resetting the flag makes every new view send its view event once.
        tracked = false
        trackView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSelect(cleanStart: Boolean) {
        super.onSelect(cleanStart)
        tracked = false
        trackView()
    }

    override fun onSelect() {
        super.onSelect()
        tracked = false
        trackView()
    }

    override fun onStart() {
        super.onStart()
        setActionbarStyle()
        // Does not reset tracked, so after onPause has reset it, returning to the screen sends the
        // view event again.
        trackView()
    }

    override fun onPause() {
        super.onPause()
        tracked = false
    }

    override fun onFaqLoadingStart() {
        Utils.showView(progressOverlay)
    }

    override fun onFaqLoadingCompleted() {
        // Loading can finish after the view has been destroyed, and binding would throw then.
        if (_binding == null) return
        initRecycler()
        fillRecycler()
        Utils.fadeoutView(progressOverlay)
    }

    override fun onFaqLoadingFailed() {
        Utils.fadeoutView(progressOverlay)
    }

    private fun setActionbarStyle() {
        context?.let { setColor(ContextCompat.getColor(it, R.color.profile_primary)) }
        setApplyInset(true)
        setTitle(arguments?.getString(ARG_FAQ_PAGE))
        setLayout(R.layout.fragment_faq)
        setHomeAsUpEnabled(true)
        setMenuId(null)
    }

    private fun initView() {
        context?.let {
            // Keeps an existing manager, so a recreated view reuses it along with the page view
            // models it stores.
            if (faqManager == null) {
                faqManager = FaqManager(this, it)
            }
            faqManager?.loadFaqs()
        }
    }

    private fun initRecycler() {
        binding.faqRecycler.run {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(ListDividerItemDecoration(this@FaqFragment.resources))
            // The adapter is created only once; later loads reuse it and only notify it of
            // changes.
            if (adapter == null) {
                adapter = ProfileAdapter(listItems, this@FaqFragment)
            }
        }
    }

    private fun fillRecycler() {

        context?.let{
            listItems.clear()

            faqManager?.let { mgr ->
                //get faq pages by filtered faq page list and display them
                if (mgr.faqPageVMs.isEmpty()){
                    val onEachFaqPage: (FaqPage) -> Unit = { page ->
                        val vm = FaqPageVM(page.name.toString(), page.pageId, page.faqEntries)
                        listItems.add(vm)
                        mgr.addFaqPageVMs(vm)
                    }

                    mgr.executeOnFilteredEntriesByFaqName(currentTitle, onEachFaqPage)
                    // The list was cleared and refilled, so the whole adapter is refreshed.
                    binding.faqRecycler.adapter?.notifyDataSetChanged()
                } else {
                    displayFaqPages()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // The row's tag carries its view model and decides whether a page is toggled or an entry
        // is opened.
        when(val entry = v?.tag){
            is FaqPageVM -> {
                handleClickFaqPage(entry)
                //send tracking data for faq page
                trackOpenPageView(entry.name)
            }
            is FaqEntryVM -> showFaqEntryFragment(entry.faqCategory, entry.question, entry.answer)
        }

    }

    private fun showFaqEntryFragment(
        faqPageTitle: String?,
        question: String?,
        answer: String?
    ) {
        // Passes the entry's category, question and answer to the entry fragment under the keys it
        // reads.
        activity?.let { act ->
            (act.supportFragmentManager.findFragmentByTag("ChildStackFragmentProfile") as ChildStackFragment)
                .addChildFragment(
                    FaqEntryFragment.newInstance(
                        Bundle().apply {
                            putString("ARG_FAQ_PAGE_TITLE", faqPageTitle)
                            putString("ARG_FAQ_ENTRY_QUESTION", question)
                            putString("ARG_FAQ_ENTRY_ANSWER", answer)
                        }
                    ), "FaqEntryFragment",
                    true,
                    true
                )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow behaves like the back button.
            android.R.id.home -> this.activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * iterates over faq pages and add them as own list item
     */
    private fun displayFaqPages() {

        faqManager?.let { mgr ->
            val faqPages = mgr.faqPageVMs
            // Each page is appended, and if it is open its entries are inserted right after it.
            // Because index is the page's position, entries land before the next page is appended.
            faqPages.forEach { faqPage ->
                val index = listItems.size
                listItems.add(faqPage)
                binding.faqRecycler.adapter?.notifyItemInserted(index)

                if ((faqPage as FaqPageVM).isOpened) {
                    displayFaqEntries(faqPage, index)
                }
            }
        }
    }

    /**
     * Toggles the clicked page and refills the manager's page list from every page in listItems,
     * so a rebuild restores the opened state. It then inserts or removes the page's entries. For
     * example, with [A, B] and a two-entry page A at index 0, opening A gives [A, e1, e2, B].
     */
    private fun handleClickFaqPage(faq: FaqPageVM) {
        //update clicked faq in list
        val filteredList = listItems.filterIsInstance<FaqPageVM>()
            .firstOrNull { it.pageId == faq.pageId }
        filteredList?.let {
            it.isOpened = !it.isOpened
        }
        val index = listItems.indexOf(filteredList!!)
        listItems[index] = filteredList
        binding.faqRecycler.adapter?.notifyItemChanged(index)

        //update opened faq in faqManager
        faqManager?.resetOpenedFaqPages()
        listItems.forEach { item ->
            if (item is FaqPageVM) {
                faqManager?.addFaqPageVMs(item)
            }
        }

        displayFaqEntries(filteredList, index)
    }

    private fun displayFaqEntries(faqPage: FaqPageVM, index: Int) {
        var i = index
        // These are the entry rows currently shown under the page: the run of FaqEntryVM items
        // right after index, up to the next page.
        val filteredList = listItems.drop(index + 1).takeWhile { it is FaqEntryVM }.filterIsInstance<FaqEntryVM>()
        val faqEntries = faqPage.faqEntries

        faqEntries?.let {
            if (it.size > 1) {
                // Sorts the page's own entry list in place by sequence, so entry rows appear in
                // sequence order.
                it.sortBy { entry ->
                    entry.sequence
                }
            }
        }

        faqEntries?.forEach { faqEntry ->
            if (!faqPage.isOpened) {
                // On close, each shown row is matched by question text. The adapter is told its
                // current position before the row is taken out, so later positions shift down by
                // one.
                filteredList.find {
                    it.question == faqEntry.question
                }?.let { faqEntryVM ->
                    binding.faqRecycler.adapter?.notifyItemRemoved(listItems.indexOf(faqEntryVM))
                    listItems.remove(faqEntryVM)
                }
            } else {
                // Entries without a question or answer get no row and do not advance i, so the
                // next entry takes the same slot.
                if (faqEntry.question.isNullOrBlank() || faqEntry.answer.isNullOrBlank()) {
                    return@forEach
                }
                // i starts at the page's index, so the first entry goes right below the page. For
                // a page at index 3 with three valid entries, rows go to 4, 5 and 6.
                i += 1
                val faqEntryVM = FaqEntryVM(
                    faqEntry.question.toString(),
                    faqEntry.answer.toString(),
                    faqPage.name,
                    faqEntry.sequence
                )
                listItems.add(i, faqEntryVM)
                binding.faqRecycler.adapter?.notifyItemInserted(i)
            }
        }
    }

    private fun trackView() {
        // Nothing is sent if the application is not a MainApplication, tracking is off, a view was
        // already tracked, or the profile tab is not active.
        val checkTracking =
            (activity?.application as? MainApplication)?.checkTracking() ?: return
        if (checkTracking) {
            if (!tracked) {
                val isActiveTabFound =
                    (activity as? LaunchActivity)?.checkActiveTab(
                        R.id.action_profile
                    ) ?: return
                if (isActiveTabFound) {
                    getTrackingManager()?.let { trackingManager ->
                        val dataMap = HashMap<String, String>()
                        //create title list
                        val titleList: ArrayList<String> = arrayListOf("Profil", "Hilfe_Kontakt")

                        val category1 = "Profil"
                        val category2 = "Hilfe & Kontakt"

                        dataMap["env_template"] = category1
                        dataMap["page_cat1"] = category1
                        dataMap["page_cat2"] = category2

                        //send paths tracking data
                        trackingManager.trackDefaultPageCategoryPath(dataMap, titleList)

                        //send view tracking data
                        val pageName = category2
                        // The page name and category ids all reuse the second category, not a
                        // separate page title.
                        dataMap["page_name"] = pageName
                        dataMap["page_cat_id"] = category2
                        dataMap["econda_page_cat_id"] = category2

                        trackingManager.sendViewData(dataMap)
                        // Set only after sending, so a failed precondition leaves the next call
                        // free to try again.
                        tracked = true
                    }
                }
            }
        }
    }

    /**
     * Works like trackView, but adds the opened page's title as a third category and path element.
     * It does not check or set tracked, so every page click sends an event.
     */
    public fun trackOpenPageView(title: String) {
        getTrackingManager()?.let { trackingManager ->
            val dataMap = HashMap<String, String>()
            //create title list
            val titleList: ArrayList<String> = arrayListOf("Profil", "Hilfe_Kontakt", title)

            val category1 = "Profil"
            val category2 = "Hilfe & Kontakt"

            dataMap["env_template"] = category1
            dataMap["page_cat1"] = category1
            dataMap["page_cat2"] = category2
            // Only this page-level event carries a third category.
            dataMap["page_cat3"] = title

            //send paths tracking data
            trackingManager.trackDefaultPageCategoryPath(dataMap, titleList)

            //send view tracking data
            val pageName = category2
            dataMap["page_name"] = pageName
            dataMap["page_cat_id"] = category2
            dataMap["econda_page_cat_id"] = category2

            trackingManager.sendViewData(dataMap)

        }
    }

    //arguments
    companion object {
        const val TAG = "FaqFragment"
        const val ARG_FAQ_PAGE = "ARG_FAQ_PAGE"

        /**
         * The bundle should contain ARG_FAQ_PAGE, because that value names the screen and filters
         * its pages.
         */
        fun newInstance(params: Bundle?): FaqFragment =
            FaqFragment().apply {
                arguments = params
            }
    }

}
