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
import de.taltenex.model.utils.Utils
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.shared.ListDividerItemDecoration
import de.taltenex.view.viewmodels.FaqEntryVM
import de.taltenex.view.viewmodels.ViewType

class FaqEntryFragment: TabFragment() {

    companion object {

        const val TAG = "FaqEntryFragment"

        const val ARG_FAQ_ENTRY_QUESTION = "ARG_FAQ_ENTRY_QUESTION"
        const val ARG_FAQ_ENTRY_ANSWER = "ARG_FAQ_ENTRY_ANSWER"
        const val ARG_FAQ_PAGE_TITLE = "ARG_FAQ_PAGE_TITLE"

        fun newInstance(params: Bundle?): FaqEntryFragment {
            val fragment = FaqEntryFragment()
            fragment.arguments = params

            return fragment
        }
    }

    /**
     * Class logic
     */
    private var _binding: FragmentFaqBinding? = null
    /**
     * Throws IllegalStateException if used before bindViews has run.
     */
    private val binding get() = checkNotNull(_binding)

    private var faqEntryVM: FaqEntryVM? = null
    private val listItems = ArrayList<ViewType>()

    /**
     * Class layout
     */
    private var progressOverlay: View? = null

    /**
     * Objects
     */
    private var tracked : Boolean = false

    private var pageTitle: String? = ""

    /**
     * Initialize fragment actionbar title color, title, layout, home, menu and inset
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title, color and layout are set before super.onCreateView runs.
        setActionbarStyle()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Bind layout resource
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     */
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentFaqBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Set the layout variables
     * @param view View
     * @param savedInstanceState Bundle?
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get parameters passed to fragment (question, answer, page title)
        this.arguments?.let {

            this.pageTitle = it.getString(ARG_FAQ_PAGE_TITLE)
            // A missing argument becomes the text "null", because getString returns null and
            // Kotlin's toString on null gives "null".
            this.faqEntryVM = FaqEntryVM(it.getString(ARG_FAQ_ENTRY_QUESTION).toString(), it.getString(ARG_FAQ_ENTRY_ANSWER).toString(), it.getString(ARG_FAQ_PAGE_TITLE).toString())
            this.faqEntryVM?.setDetailedView(true)

        }

        this.progressOverlay = view.findViewById(R.id.progressView)

        this.initView()

        this.tracked = false
        this.trackView()
    }

    /**
     * Set the update checks
     * @param cleanStart Boolean cleanStart
     */
    override fun onSelect(cleanStart: Boolean) {
        super.onSelect(cleanStart)

        this.tracked = false
        this.trackView()
    }

    /**
     * Set the update checks
     */
    override fun onSelect() {
        super.onSelect()

        this.tracked = false
        this.trackView()
    }

    /**
     * Update the actionbar style when fragment is visible and update checks
     */
    override fun onStart() {
        super.onStart()

        // This is reapplied on every start, not only when the view is first created.
        this.setActionbarStyle()
        this.trackView()
    }

    override fun onPause() {
        super.onPause()

        this.tracked = false
    }

    /**
     * Initialize fragment actionbar title color, title, layout, home, menu and inset
     */
    private fun setActionbarStyle() {
        this.context?.let {
            setColor(ContextCompat.getColor(it, R.color.profile_primary))
        }
        setApplyInset(true)
        setTitle(this.arguments?.getString(ARG_FAQ_PAGE_TITLE))
        setLayout(R.layout.fragment_faq)
        setHomeAsUpEnabled(true)
        setMenuId(null)
    }

    /**
     * Initialize the layout
     */
    private fun initView() {

        // The overlay is shown only while the list is filled synchronously, then faded.
        Utils.showView(this.progressOverlay)

        this.initRecycler()
        this.fillRecycler()

        Utils.fadeoutView(this.progressOverlay)

    }

    /**
     * Initialize the faq entry fragment layout recycler
     */
    private fun initRecycler() {

        // Set RecyclerView
        this.binding.faqRecycler.layoutManager = LinearLayoutManager(this.activity)

        // [B] Add page divider item decoration
        this.binding.faqRecycler.addItemDecoration(ListDividerItemDecoration(resources))

        // Set the adapter
        if(binding.faqRecycler.adapter == null) {
            this.binding.faqRecycler.adapter = ProfileAdapter(this.listItems)
        }
    }

    /**
     * Update the profile fragment layout recycler
     */
    private fun fillRecycler() {

        // When detached, this returns before clearing, so the list keeps its old items.
        if(this.context == null) {return}

        // Update the list
        this.listItems.clear()
        // Without arguments the list stays empty and the recycler shows nothing.
        if(this.faqEntryVM != null) {
            this.listItems.add(this.faqEntryVM!!)
        }

        binding.faqRecycler.adapter?.notifyDataSetChanged()

    }

    /**
     * Handle option item selection
     * @param item MenuItem
     * @return the result of the default option handling
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if(item.itemId == android.R.id.home) {

            // The home button was clicked
            this.activity?.onBackPressed()
        }

        // Back is triggered, yet the default handling still runs and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Track current screen
     */
    private fun trackView() {

        // Sends at most once per visibility. The flag is cleared on view creation, on both
        // onSelect overloads and on pause, so each selection or resume sends one hit.
        if((this.activity?.application as? MainApplication)?.checkTracking() != true || this.tracked) {return}

        // Only tracks while the profile tab is the active tab, so views built in a hidden tab send
        // nothing.
        if((this.activity as? LaunchActivity)?.checkActiveTab(R.id.action_profile) == true) {

            this.trackingManager?.let {

                val parameter: HashMap<String, String> = HashMap()

                val prodNumArray = arrayListOf("Profil", "Hilfe_Kontakt");
                parameter["env_template"] = "Profil"
                parameter["page_cat1"] = "Profil"
                parameter["page_cat2"] = "Hilfe & Kontakt"
                it.trackDefaultPageCategoryPath(parameter, prodNumArray)

                // These keys go into the same map after the category call, so that call is given
                // only the first three entries.
                parameter["page_name"] = "Hilfe & Kontakt"
                parameter["page_cat_id"] = "Hilfe & Kontakt"
                parameter["econda_page_cat_id"] = "Hilfe & Kontakt"
                it.sendViewData(parameter)

                // This is set only when trackingManager exists, so a later call tries again if it
                // was absent.
                this.tracked = true
            }
        }
    }



}
