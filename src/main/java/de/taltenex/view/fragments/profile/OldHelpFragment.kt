/*
 * Shows a help screen with two contact cards (phone and mail) and a list of FAQ entries, and each
 * FAQ entry opens a web page chosen by the stored store id. onViewCreated runs initView, which
 * picks the regional page URLs; initRecycler then wires the RecyclerView to the shared listItems
 * list, and fillRecycler rebuilds that list and notifies the adapter. The FAQ loading callbacks
 * repeat those last two steps. Taps reach onClick through view tags and go to the dialer, a mail
 * chooser or a web activity, while the tracked flag limits trackView to one page view until
 * something clears it.
 */
package de.taltenex.view.fragments.profile

import android.content.Intent
import android.net.Uri
import android.os.Build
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
import de.taltenex.databinding.FragmentProfileBinding
import de.taltenex.model.adapter.ProfileAdapter
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.listener.FaqListener
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.shared.ListDividerItemDecoration
import de.taltenex.view.viewmodels.ListEmptySpaceVM
import de.taltenex.view.viewmodels.ListHeaderVM
import de.taltenex.view.viewmodels.ProfileCardVM
import de.taltenex.view.viewmodels.ProfileEntryVM
import de.taltenex.view.viewmodels.ViewType

/**
 * Acts as its own click and FAQ listener; initRecycler hands this instance to ProfileAdapter, so
 * taps on list items come back into onClick.
 */
class OldHelpFragment : TabFragment(), View.OnClickListener, FaqListener {

    // region PRIVATE PROPERTIES
    private var progressOverlay: View? = null

    /**
     * Set to true once trackView has sent a page view. onSelect, onPause and onViewCreated set it
     * back to false so that the next trackView sends again.
     */
    private var tracked = false

    /**
     * The adapter keeps this same instance, and fillRecycler changes it in place. Assigning a new
     * list here would leave the adapter showing the old one.
     */
    private var listItems = ArrayList<ViewType>()

    /**
     * These ids tag the view models and are matched by equality against the view tag in onClick,
     * so every id must stay distinct.
     */
    private var idContact = "idContact"
    private var idMailto = "idMailto"
    private var idOrder = "idOrder"
    private var idAccount = "idAccount"
    private var idApp = "idApp"
    private var idStores = "idStores"
    private var idVouchers = "idVouchers"
    private var idBonuscard = "idBonuscard"

    /**
     * initView fills these per region, and onClick reads them when an FAQ entry is tapped.
     */
    private var idStoresUrl = ""
    private var idOrderUrl = ""
    private var idAccountUrl = ""
    private var idAppUrl = ""
    private var idVoucherUrl = ""
    private var idBonuscardUrl = ""
    // endregion


    // region BINDING
    private var _binding: FragmentProfileBinding? = null
    /**
     * Valid only between bindViews and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    // endregion


    companion object {
        const val TAG = "HelpFragment"
        fun newInstance() = OldHelpFragment()
    }


    // region PUBLIC METHODS
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View =
        FragmentProfileBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Clearing tracked before trackView means that selecting the tab again counts as a new page
     * view.
     */
    override fun onSelect(needsCleanStart: Boolean) {
        super.onSelect(needsCleanStart)
        tracked = false
        trackView()
    }

    /**
     * Reapplies the action bar settings before the base class handles selection, then tracks again
     * like the overload above.
     */
    override fun onSelect() {
        setActionbarStyle()
        super.onSelect()
        tracked = false
        trackView()
    }

    /**
     * tracked is left as it is here. Because onPause clears it, coming back from the background
     * sends a fresh page view, but a second onStart without a pause does not.
     */
    override fun onStart() {
        super.onStart()
        trackView()
    }

    override fun onPause() {
        super.onPause()
        tracked = false
    }

    override fun onFaqLoadingStart() {
        Utils.showView(progressOverlay)
    }

    /**
     * Rebuilds the list and hides the overlay after loading.
     */
    override fun onFaqLoadingCompleted() {
        initRecycler()
        fillRecycler()
        Utils.fadeoutView(progressOverlay)
    }

    /**
     * Does the same as a successful load, so the contact cards and FAQ entries still show when
     * loading fails.
     */
    override fun onFaqLoadingFailed() {
        initRecycler()
        fillRecycler()
        Utils.fadeoutView(progressOverlay)
    }
    // endregion


    // region OTHER METHODS
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // progressOverlay must be looked up before any FAQ callback calls showView or fadeoutView
        // on it.
        super.onViewCreated(view, savedInstanceState)
        progressOverlay = view.findViewById(R.id.progressView)
        initView()
        tracked = false
        trackView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The color is set only while the fragment has a context. The remaining settings apply in
     * every case.
     */
    private fun setActionbarStyle() {
        context?.let {
            setColor(ContextCompat.getColor(it, R.color.profile_primary))
        }
        setApplyInset(true)
        setTitle(getString(R.string.profile_help))
        setLayout(R.layout.fragment_profile)
        setHomeAsUpEnabled(true)
        setMenuId(null)
    }

    /**
     * When no store id is saved, the default "10151" selects the same branch as that store. If
     * there is no context, the URLs are left unchanged but the list is still built.
     */
    private fun initView() {
        context?.let {
            // "10151" is the German store, every other store gets the Austrian pages
            val storeId = SharedPrefManager.getStringFromPreferencesById(it, "STORE_ID", "10151")
            if (storeId == "10151") {
                idStoresUrl = "https://images.shop.example/app/faq-filialen-de.html"
                idOrderUrl = "https://images.shop.example/app/faq-bestellungen-de.html"
                idAccountUrl = "https://images.shop.example/app/faq-kundenkonto-de.html"
                idAppUrl = "https://images.shop.example/app/faq-app-de.html"
                idVoucherUrl = "https://images.shop.example/app/faq-gutschein-de.html"
                idBonuscardUrl = "https://images.shop.example/app/faq-jahreskarte-de.html"
            } else {
                idStoresUrl = "https://images.shop.example/app/faq-filialen-at.html"
                idOrderUrl = "https://images.shop.example/app/faq-bestellungen-at.html"
                idAccountUrl = "https://images.shop.example/app/faq-kundenkonto-at.html"
                idAppUrl = "https://images.shop.example/app/faq-app-at.html"
                idVoucherUrl = "https://images.shop.example/app/faq-gutschein-at.html"
                idBonuscardUrl = "https://images.shop.example/app/faq-jahreskarte-at.html"
            }
        }
        initRecycler()
        fillRecycler()
    }

    /**
     * Runs again from the FAQ callbacks. The decoration and adapter are added only once, so
     * repeated calls neither stack dividers nor replace the adapter. The layout manager, however,
     * is replaced on every call.
     */
    private fun initRecycler() {
        binding.profileRecycler.layoutManager = LinearLayoutManager(activity)
        binding.profileRecycler.setBackgroundColor(ContextCompat.getColor(binding.profileRecycler.context, R.color.taltenex_transparent))
        if (binding.profileRecycler.itemDecorationCount == 0) binding.profileRecycler.addItemDecoration(ListDividerItemDecoration(resources))
        if (binding.profileRecycler.adapter == null) binding.profileRecycler.adapter = ProfileAdapter(listItems, this)
    }

    /**
     * Clears and refills the list with 10 items in on-screen order: two cards, a spacer, a header
     * and six FAQ entries. Without a context nothing changes.
     */
    private fun fillRecycler() {
        context?.let {
            listItems.clear()
            listItems += ProfileCardVM(
                idContact,
                R.drawable.ic_hotline_64,
                getString(R.string.profile_help_card_call_headline),
                if (SharedPrefManager.getStringFromPreferencesById(it, "STORE_ID", "10151") == "10151")
                    getString(R.string.profile_help_card_call_copy_de)
                else
                    getString(R.string.profile_help_card_call_copy_at),
                null,
                false,
            )
            listItems += ProfileCardVM(
                idMailto,
                R.drawable.ic_mailto_64,
                getString(R.string.profile_help_card_mail_headline),
                getString(R.string.profile_help_card_mail_copy),
                null,
                false
            )
            listItems += ListEmptySpaceVM()
            listItems += ListHeaderVM(getString(R.string.profile_help_faq))
            listItems += ProfileEntryVM(idOrder, getString(R.string.profile_help_faq_order))
            listItems += ProfileEntryVM(idAccount, getString(R.string.profile_help_faq_account))
            listItems += ProfileEntryVM(idApp, getString(R.string.profile_help_faq_app))
            listItems += ProfileEntryVM(idStores, getString(R.string.profile_help_faq_stores))
            listItems += ProfileEntryVM(idVouchers, getString(R.string.profile_help_faq_vouchers))
            listItems += ProfileEntryVM(idBonuscard, getString(R.string.profile_help_faq_bonuscard))
            // A full refresh is needed because the list was cleared and refilled in place rather
            // than changed item by item.
            binding.profileRecycler.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Cards carry their whole view model as the tag, while FAQ entries carry their id string. Any
     * card other than the contact card opens mail, and a tag that matches no branch is ignored.
     */
    override fun onClick(view: View?) {
        when (val tag = view?.tag) {
            is ProfileCardVM -> {
                if (tag.id == idContact) callHotline() else sendMailTo()
            }

            idOrder -> {
                showWebActivity(idOrder, getString(R.string.profile_help_faq_order), idOrderUrl)
                trackOpenPageView(getString(R.string.profile_help_faq_order))
            }

            idAccount -> {
                showWebActivity(idAccount, getString(R.string.profile_help_faq_account), idAccountUrl)
                trackOpenPageView(getString(R.string.profile_help_faq_account))
            }

            idApp -> {
                showWebActivity(idApp, getString(R.string.profile_help_faq_app), idAppUrl)
                trackOpenPageView(getString(R.string.profile_help_faq_app))
            }

            idStores -> {
                showWebActivity(idStores, getString(R.string.profile_help_faq_stores), idStoresUrl)
                trackOpenPageView(getString(R.string.profile_help_faq_stores))
            }

            idVouchers -> {
                showWebActivity(idVouchers, getString(R.string.profile_help_faq_vouchers), idVoucherUrl)
                trackOpenPageView(getString(R.string.profile_help_faq_vouchers))
            }

            idBonuscard -> {
                showWebActivity(idBonuscard, getString(R.string.profile_help_faq_bonuscard), idBonuscardUrl)
                trackOpenPageView(getString(R.string.profile_help_faq_bonuscard))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow runs the activity's back handling, and the item still goes on to the base
        // class.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The hotline number follows the same store-id rule as the card text, so the number dialed
     * matches the one shown.
     */
    private fun callHotline() {
        context?.let {
            val number = if (SharedPrefManager.getStringFromPreferencesById(it, "STORE_ID", "10151") == "10151")
                getString(R.string.profile_help_card_call_phonenumber_de)
            else
                getString(R.string.profile_help_card_call_phonenumber_at)

            // ACTION_DIAL opens the dialer with "tel:<number>" filled in and leaves placing the
            // call to the user.
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
            startActivity(callIntent)
        }
    }

    /**
     * The mail copy string serves as the recipient in a mailto URI. Its footer placeholders are
     * filled in, for example {os} becomes "Android 33" on API level 33, and a chooser lets the
     * user pick the mail app.
     */
    private fun sendMailTo() {
        val stringBuilder = StringBuilder()
        stringBuilder.append(getString(R.string.profile_help_card_mail_footer))

        val mailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.profile_help_card_mail_copy), null))
        mailIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString().replace("{version}", "5.5.2.1_370").replace("{os}", "Android " + Build.VERSION.SDK_INT))
        startActivity(Intent.createChooser(mailIntent, getString(R.string.profile_help_card_mail_chooser_intent)))
    }

    /**
     * Sends a page view only when tracking is enabled, nothing has been sent yet, the profile tab
     * is active and a tracking manager exists. tracked becomes true only after a view has actually
     * been sent.
     */
    private fun trackView() {
        if ((activity?.application as? MainApplication)?.checkTracking() == true && !tracked) {
            if ((activity as? LaunchActivity)?.checkActiveTab(R.id.action_profile) == true) {
                getTrackingManager()?.let {
                    val data = HashMap<String, String>()
                    val category = arrayListOf("Profil", "Hilfe_Kontakt")
                    data["env_template"] = "Profil"
                    data["page_cat1"] = "Profil"
                    data["page_cat2"] = "Hilfe & Kontakt"
                    // Runs before the page_name fields are added, so it receives only the template
                    // and category entries.
                    it.trackDefaultPageCategoryPath(data, category)
                    data["page_name"] = "Hilfe & Kontakt"
                    data["page_cat_id"] = "Hilfe & Kontakt"
                    data["econda_page_cat_id"] = "Hilfe & Kontakt"
                    it.sendViewData(data)
                    tracked = true
                }
            }
        }
    }

    /**
     * Sends on every call with no tracked check, and adds the tapped entry's title as the third
     * category level and as page_cat3.
     */
    fun trackOpenPageView(title: String) {
        getTrackingManager()?.let {
            val data = HashMap<String, String>()
            val category = arrayListOf("Profil", "Hilfe_Kontakt", title)
            data["env_template"] = "Profil"
            data["page_cat1"] = "Profil"
            data["page_cat2"] = "Hilfe & Kontakt"
            data["page_cat3"] = title
            it.trackDefaultPageCategoryPath(data, category)
            data["page_name"] = "Hilfe & Kontakt"
            data["page_cat_id"] = "Hilfe & Kontakt"
            data["econda_page_cat_id"] = "Hilfe & Kontakt"
            it.sendViewData(data)
        }
    }
    // endregion

}
