/*
 * Shows the screen for adding a digital bonus card and runs the create flow when the add button is
 * tapped. addDigitalCard picks one of three paths. A user without credentials is sent to a
 * registration web page. A user with a stored card number first has that card removed, and the
 * removal observer then starts creation. Anyone else gets the card created directly. A successful
 * creation stores the card number, refreshes the widgets and closes the activity. The tracked flag
 * is shared by trackView and trackRegisterView and is cleared in onPause, so each visible period
 * sends at most one page view.
 */
package de.taltenex.view.fragments.bonuscard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import de.taltenex.MainApplication
import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.databinding.FragmentBonuscardDigitalBinding
import de.taltenex.model.apimodel.BonusCardData
import de.taltenex.model.apimodel.ResponseData2
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.BonusCardType
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import de.taltenex.view.fragments.WebFragment
import de.taltenex.view.views.BonusCardWidget
import de.taltenex.view.views.SnackBar

import retrofit2.adapter.rxjava2.Result

class BonusCardAddDigitalFragment : BaseBonusCardFragment() {

    private var _binding: FragmentBonuscardDigitalBinding? = null
    /**
     * Valid only between bindViews and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var authTarget: Int? = null
    /**
     * Set by either tracking method and cleared in onPause. Without it, the trackView calls in
     * onViewCreated and onStart would send the page view twice.
     */
    private var tracked = false
    /**
     * False shows a close icon instead of a back arrow, because setActionbarStyle passes
     * !withBackArrow to setHomeAsClosedIcon.
     */
    var withBackArrow = false

    companion object {
        val TAG: String = BonusCardAddDigitalFragment::class.java.simpleName

        /**
         * A null params bundle leaves authTarget null and withBackArrow false.
         */
        fun newInstance(params: Bundle?): BonusCardAddDigitalFragment {
            val fragment = BonusCardAddDigitalFragment()
            fragment.arguments = params
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            // getInt returns 0 for a missing key, so authTarget becomes 0 rather than null
            // whenever any bundle is passed.
            authTarget = it.getInt("ARG_AUTHENTICATION_TARGET")
            withBackArrow = it.getBoolean("ARG_WITH_BACK_ARROW")
        }
        // Runs before the base onCreateView, so withBackArrow from the arguments is already
        // reflected in the toolbar settings.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentBonuscardDigitalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are looked up with safe calls, so a layout without one of these ids simply gets no
        // listener for it.
        view.findViewById<TextView>(R.id.getBonusCardButton)?.setOnClickListener {
            showBonusCardHowToActivity()
        }

        view.findViewById<TextView>(R.id.bonuscardAgbLink)?.let {
            setupPrivacyLink(it)
        }

        view.findViewById<HxButton>(R.id.addCardButton)?.setOnClickListener {
            trackingHelper.trackClickOnBonusCard("MK_JK_Digital_erstellen")
            addDigitalCard()
        }

        trackView()

    }

    override fun onStart() {
        super.onStart()
        trackView()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag lets the next onStart track the page again after the user returns.
        tracked = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                goBack()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar style is reapplied on every resume as well as at view creation.
        setActionbarStyle()
    }

    private fun goBack(){
        activity?.onBackPressed()
    }

    private fun setActionbarStyle() {
        context?.let {
            setColor(ContextCompat.getColor(it, R.color.overlay_primary))
            setToolbarTextColor(ContextCompat.getColor(it, R.color.taltenex_bluish_grey))
        }

        setTitle(getString(R.string.toolbar_title_bonuscard_add))
        setLayout(R.layout.fragment_bonuscard_digital)
        setMenuId(null)
        setHomeAsUpEnabled(true)
        setHomeAsClosedIcon(!withBackArrow)
    }

    /**
     * Case selection, for example: credentials present and a stored number leads to remove then
     * create. Credentials present and no number leads to create only. No credentials leads to
     * registration. A null context does nothing.
     */
    private fun addDigitalCard() {
        context?.let { context ->
            if (SessionManager.getInstance().hasCredentials()) {
                // An existing card is removed first; the new one is created afterwards
                SharedPrefManager.getStringFromPreferencesById(context, "BONUSCARD_NUMBER", null)?.let {
                    removeBonusCard()
                } ?: run {
                    createDigitalCard(true)
                }
            } else {
                registerUser()
            }
        }
    }

    private fun removeBonusCard() {
        context?.let {
            val observable = ObservableBuilder.getInstance(it).removeBonusCard()
            // The subscription goes into the shared disposables together with those of the other
            // calls.
            disposables.add(observable.subscribeWith(removeBonusCardObserver()))
        }
    }

    private fun createDigitalCard(replace : Boolean) {
        context?.let {
            val observable = ObservableBuilder.getInstance(it)
                .createBonusCard()
            disposables.add(observable.subscribeWith(addBonusCardObserver(replace)))
        }
    }

    private fun registerUser() {

        val context = context ?: return

        // Falls back to a fixed store id when none is stored, e.g. base URL +
        // "/UserRegistrationForm?myAcctMain=1&storeId=10151&registerNew=Y".
        val storeId = SharedPrefManager.getStringFromPreferencesById(context, "STORE_ID", "10151")
        val url = Utils.getBaseUrl(context) + "/UserRegistrationForm?myAcctMain=1&storeId=" + storeId + "&registerNew=Y"
        val arguments = Bundle()
        arguments.putString("ARG_TITLE", getString(R.string.toolbar_title_bonuscard_mydata))
        arguments.putString("ARG_URL", url)
        arguments.putBoolean("ARG_CREATE_BONUSCARD_AFTER_REGISTRATION", true)

        addFragment(WebFragment.newInstance(arguments), "WebFragment")

        // Also sets tracked, so the next trackView does nothing until onPause clears the flag.
        trackRegisterView()
    }

    private fun removeBonusCardObserver(): BaseObserver<Result<ResponseData2>> {
        return object : BaseObserver<Result<ResponseData2>>(context, disposables) {

            override fun onNext(result: Result<ResponseData2>) {

                // A transport failure (isError) and a non-2xx HTTP status are both treated as
                // failed removal. No new card is created in either case.
                if (result.isError || result.response()?.isSuccessful != true) {
                    showSnackBar(SnackBar.TYPE_ERROR, R.string.bonuscard_error_remove_card)
                    return
                }

                context?.let {
                    // The stored number is cleared and the widgets are refreshed before creation
                    // starts. If creation then fails, no number remains stored.
                    SharedPrefManager.saveStringToPreferences(it, "BONUSCARD_NUMBER", null)
                    BonusCardWidget.updateWidgets(it)
                }

                // Creation is chained here, so it only starts after a confirmed removal.
                createDigitalCard(false)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                showSnackBar(SnackBar.TYPE_ERROR, R.string.bonuscard_error_remove_card)
            }
        }
    }

    private fun addBonusCardObserver(replace: Boolean): BaseObserver<Result<BonusCardData>> {
        return object : BaseObserver<Result<BonusCardData>>(context, disposables) {

            override fun onNext(result: Result<BonusCardData>) {

                // A null body, for example from an error status, falls through to the creation
                // error snackbar.
                val response = result.response()?.body()

                response?.let {
                    SessionManager.getInstance().setBonusCardAdded(BonusCardType.DIGITAL)

                    context?.let { context ->
                        SharedPrefManager.saveStringToPreferencesImmediately(context, "BONUSCARD_NUMBER", it.customerCardCode)
                        BonusCardWidget.updateWidgets(context)
                    }

                    activity?.apply {
                        finish()

                        // Called after finish, so the slide-down animation applies to the closing
                        // activity.
                        overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)

                    }
                } ?: showSnackBar(SnackBar.TYPE_ERROR, R.string.bonuscard_error_create_card)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                showSnackBar(SnackBar.TYPE_ERROR, R.string.bonuscard_error_create_card)
            }
        }
    }

    private fun trackView() {
        trackingManager?.let { trackingManager ->

            if ((activity?.application as? MainApplication)?.checkTracking() == true && !tracked) {
                val trackingMap = HashMap<String, String>()
                val path = arrayListOf("Profil", "Jahreskarte", "Digitale_Jahreskarte")

                trackingMap["env_template"] = "Jahreskarte"
                trackingMap["page_cat1"] = "Jahreskarte"
                trackingMap["page_cat2"] = "Digitale Jahreskarte hinzufügen"

                // At this call the map holds only the template and the two category keys. The page
                // name and id keys are added afterwards.
                trackingManager.trackDefaultPageCategoryPath(trackingMap, path)

                trackingMap["page_name"] = "Dig_JK"
                trackingMap["page_cat_id"] = "Dig_JK"
                trackingMap["econda_page_cat_id"] = "Dig_JK"

                // The same map, now with the page name and id keys, is sent as one view event.
                trackingManager.sendViewData(trackingMap)

                tracked = true
            }
        }
    }

    private fun trackRegisterView() {
        trackingManager?.let { trackingManager ->

            val trackingMap = HashMap<String, String>()
            val path = arrayListOf("Profil", "Registrierung")

            trackingMap["env_template"] = "Profil"

            // Both path helpers are fed the same map and path before the page name keys are added.
            trackingManager.trackPageCatFromPath(trackingMap, path)
            trackingManager.trackDefaultPageCategoryPath(trackingMap, path)

            trackingMap["page_name"] = "Profil_Registrierung"
            trackingMap["page_cat_id"] = "Profil_Registrierung"
            trackingMap["econda_page_cat_id"] = "Profil_Registrierung"

            trackingManager.sendViewData(trackingMap)

            tracked = true
        }
    }
}
