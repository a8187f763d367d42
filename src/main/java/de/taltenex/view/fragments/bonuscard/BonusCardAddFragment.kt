/*
 * Lets the user link a physical bonus card number to their account, either typed into the input
 * field or read by the barcode scanner. The input is validated on each keystroke and again when
 * the add button is pressed. With stored credentials the number goes to registerBonusCard; without
 * them a registration web page opens with the number prefilled. A successful response stores the
 * number, refreshes widgets and finishes the hosting activity, while failures become a snackbar
 * message. Page views are tracked on each start, and the registration view at most once until the
 * next pause.
 */
package de.taltenex.view.fragments.bonuscard

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import de.taltenex.MainApplication
import de.taltenex.activities.BarcodeScanActivity
import de.taltenex.activities.bonuscard.BonusCardActivity
import de.taltenex.components.TextListener
import de.taltenex.databinding.FragmentBonuscardAddBinding
import de.taltenex.model.apimodel.ResponseData2
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.BonusCardType
import de.taltenex.model.utils.Constants
import de.taltenex.model.utils.ErrorKeys
import de.taltenex.model.utils.PermissionHelper
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import de.taltenex.view.fragments.WebFragment
import de.taltenex.view.shared.PermissionListener
import de.taltenex.view.views.BonusCardWidget
import de.taltenex.view.views.SnackBar
import retrofit2.adapter.rxjava2.Result
import java.util.HashMap

/**
 * Implements PermissionListener so that PermissionHelper can report a granted camera permission
 * back through onPermissionGranted, which opens the scanner.
 */
class BonusCardAddFragment : BaseBonusCardFragment(), View.OnClickListener, PermissionListener {
    /**
     * The binding is set in bindViews and cleared in onDestroyView; the getter below uses !!, so
     * any access outside that window throws a NullPointerException.
     */
    private var _binding: FragmentBonuscardAddBinding? = null
    private val binding get() = _binding!!

    /**
     * Stays null only when the fragment has no arguments; once arguments exist, getInt yields 0
     * for a missing key, so the value is then never null.
     */
    private var authTarget: Int? = null
    /**
     * When false, the home button shows a close icon instead of a back arrow, because
     * setActionbarStyle passes the negated value.
     */
    var withBackArrow: Boolean = false
    /**
     * True only when a non-empty BONUSCARD_NUMBER is stored; a missing or null preference gives
     * false.
     */
    private var userHasBonusCard: Boolean = false
    /**
     * Guards trackRegisterView so the registration view is sent at most once; onPause resets it.
     */
    private var tracked: Boolean = false

    companion object {
        val TAG: String = BonusCardAddFragment::class.java.simpleName
        const val ARG_WITH_BACK_ARROW: String = "ARG_WITH_BACK_ARROW"
        /**
         * A null bundle leaves arguments unset, so authTarget stays null and withBackArrow stays
         * false.
         */
        fun newInstance(params: Bundle?): BonusCardAddFragment {
            val fragment = BonusCardAddFragment()
            fragment.arguments = params
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val extras = arguments
        if (extras != null) {
            // For example, arguments holding only ARG_WITH_BACK_ARROW still give authTarget 0
            // here, and that 0 is later forwarded to the scanner.
            authTarget = extras.getInt("ARG_AUTHENTICATION_TARGET")
            withBackArrow = extras.getBoolean(ARG_WITH_BACK_ARROW)
        }
        // Also called from onResume, so the toolbar gets these settings both at creation and each
        // time the fragment comes back to the foreground.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentBonuscardAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // Runs only while a context is attached; without one the flag keeps its previous
            // value.
            userHasBonusCard = SharedPrefManager.getStringFromPreferencesById(it, "BONUSCARD_NUMBER", null)?.isNotEmpty() ?: false
        }
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Sends the page view on every start, including returns from the scanner or the web page.
        trackView()
    }

    override fun onPause() {
        super.onPause()
        // Re-arms the one-time registration tracking for the next visible period.
        tracked = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onClick(view: View?) {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button behaves like the system back button and reports the item as
            // consumed.
            android.R.id.home -> {
                goBack()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        setActionbarStyle()
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    private fun goBack() {
        val activity = this.activity
        if (activity != null) {
            activity.onBackPressed()
        }
    }

    private fun setActionbarStyle() {
        val context = this.context
        if (context != null) {
            // The colors are set only with an attached context; the title, layout, menu and home
            // settings are applied in either case.
            setColor(ContextCompat.getColor(context, de.taltenex.R.color.overlay_primary))
            setToolbarTextColor(ContextCompat.getColor(context, de.taltenex.R.color.taltenex_bluish_grey))
        }
        setTitle(getString(de.taltenex.R.string.toolbar_title_bonuscard_add))
        setLayout(de.taltenex.R.layout.fragment_bonuscard_add)
        setMenuId(null)
        setHomeAsUpEnabled(true)
        // For example, withBackArrow false passes true here and the home button shows a close
        // icon.
        setHomeAsClosedIcon(!withBackArrow)
    }

    private fun initView() {
        binding.inputBonuscard?.fieldActions(object : TextListener {
            override fun onTextChanged(text: String, til: TextInputLayout?) {
                // Passes false as the last argument while typing, whereas the add button passes
                // true for the same validation.
                validateBonusCard(text, til, false)
            }

            override fun onTextSubmit() {
                // Submitting from the keyboard hides it and moves focus to the form container, so
                // the input field loses focus.
                hideKeyboard(binding.inputBonuscard)
                binding.formContainer.requestFocus()
            }
        })

        binding.getBonusCardButton.setOnClickListener {
            showBonusCardHowToActivity()
        }
        binding.scanButton.setOnClickListener {
            // The fragment is passed both as the requester and as the listener that is told when
            // the permission is granted.
            PermissionHelper.checkCameraPermission(this, this)
        }

        binding.addCardButton.setOnClickListener {
            // The click is tracked before validation, so it is recorded even when the entered
            // number turns out to be invalid.
            trackingHelper.trackClickOnBonusCard("MK_JK_hinzufügen")
            handleBonusCardAddButton()
        }

        setupPrivacyLink(binding.bonuscardAgbLink)
    }

    /**
     * Only the camera request code is handled here; a denied permission leaves the screen
     * unchanged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == Constants.PERMISSION_REQUEST_CAMERA) {
            // the result arrays are empty when the request was interrupted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoScanner()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * A scan that returns RESULT_OK writes the bonusCardId extra into the input field; cancelled
     * scans leave the field as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == BonusCardActivity.SCAN_REQUEST_CODE) {
            if (Activity.RESULT_OK == resultCode) {
                val bonusCardId = data?.getStringExtra("bonusCardId")
                binding.inputBonuscard.setText(bonusCardId)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun gotoScanner() {
        this.activity?.let { activity ->
            val intent = Intent(activity, BarcodeScanActivity::class.java)
            // The scanner slides up while this screen stays in place; a successful add later
            // finishes with the matching slide-down animation.
            val options = ActivityOptions.makeCustomAnimation(activity, de.taltenex.R.anim.anim_slide_up, de.taltenex.R.anim.anim_stay).toBundle()
            intent.putExtra("SCAN_CONTEXT", "ARG_SCAN_CONTEXT_BONUSCARD")
            // The target goes into the intent extras, and only when it is non-null.
            authTarget?.let {
                intent.putExtra("ARG_AUTHENTICATION_TARGET", it)
            }
            // Uses the same request code that onActivityResult checks before reading the scanned
            // number.
            startActivityForResult(intent, BonusCardActivity.SCAN_REQUEST_CODE, options)
        }
    }

    /**
     * Nothing happens after an invalid number; a valid one is either sent to the backend or
     * carried into the registration form, depending on whether the session has credentials.
     */
    private fun handleBonusCardAddButton() {
        val til = binding.inputBonuscard
        val isValid = validateBonusCard(til.text, til.floatingLabel, true)
        if (isValid) {
            val bonuscardNumber = binding.inputBonuscard.text
            if (SessionManager.getInstance().hasCredentials()) {
                addBonusCard(bonuscardNumber)
            } else {
                gotoToRegisterForm(bonuscardNumber)
            }
        }
    }

    private fun gotoToRegisterForm(cardNumber: String) {
        context?.let {
            // Falls back to the fixed default store id when no STORE_ID preference is stored.
            val storeId = SharedPrefManager.getStringFromPreferencesById(it, "STORE_ID", "10151")
            // For card 1234 and store 10151 this ends in
            // "...storeId=10151&registerNew=Y&customerCardCode=1234".
            val path = "/UserRegistrationForm?myAcctMain=1&storeId=$storeId&registerNew=Y&customerCardCode=$cardNumber"
            // The relative path is appended to the base URL from Utils to form the address the
            // WebFragment loads.
            val url = Utils.getBaseUrl(it) + path
            val bundle = Bundle().apply {
                putString("ARG_TITLE", getString(de.taltenex.R.string.toolbar_title_bonuscard_mydata))
                putString("ARG_URL", url)
            }
            // The WebFragment is added on top of this fragment, and the registration view is
            // tracked right after.
            addFragment(WebFragment.newInstance(bundle), "WebFragment")
            trackRegisterView()
        }
    }

    /**
     * The subscription is kept in disposables together with the fragment's other subscriptions;
     * without a context no request is made.
     */
    private fun addBonusCard(bonuscardNumber: String) {
        context?.let { ctx ->
            val observable = ObservableBuilder.getInstance(ctx).registerBonusCard(bonuscardNumber)
            disposables.add(observable.subscribeWith(getBonuscardObserver(bonuscardNumber)))
        }
    }

    private fun getBonuscardObserver(bonuscardNumber: String): BaseObserver<Result<ResponseData2>> {
        // The progress view is looked up once, when the observer is built, and may be null if the
        // view is gone; the same reference is shown in onStart and faded out in onNext or onError.
        val progressView: View? = view?.findViewById(de.taltenex.R.id.progressView)
        return object : BaseObserver<Result<ResponseData2>>(context, disposables) {
            override fun onError(e: Throwable) {
                super.onError(e)
                Utils.fadeoutView(progressView)
                this@BonusCardAddFragment.handleError(e)
            }

            // Success requires both a response and a non-null body; otherwise the progress view is
            // hidden and nothing else happens.
            override fun onNext(result: Result<ResponseData2>) {
                Utils.fadeoutView(progressView)
                result.response()?.let {
                    if (it.body() != null) {
                        // Marks a physical card in the session, then persists the number
                        // immediately so the widgets updated next can read it.
                        SessionManager.getInstance().setBonusCardAdded(BonusCardType.PHYSICAL)
                        val context = this@BonusCardAddFragment.context
                        if (context != null) {
                            SharedPrefManager.saveStringToPreferencesImmediately(context, "BONUSCARD_NUMBER", bonuscardNumber)
                            BonusCardWidget.updateWidgets(context)
                        }
                        val activity = this@BonusCardAddFragment.activity
                        if (activity != null) {
                            // Finishing the activity closes the whole add flow, using the
                            // slide-down animation instead of the default transition.
                            activity.finish()
                            activity.overridePendingTransition(de.taltenex.R.anim.anim_stay, de.taltenex.R.anim.anim_slide_down)
                        }
                    }
                }
            }

            override fun onStart() {
                super.onStart()
                Utils.showView(progressView)
            }
        }
    }

    /**
     * A RetrofitException's error takes precedence over error2; a null error and any other
     * exception type both fall back to the generic message.
     */
    override fun handleError(e: Throwable?) {
        if (e == null) {
            showSnackBarByError(null, null)
        } else {
            if (e is RetrofitException) {
                val error = e.error
                val error2 = e.error2
                if (error != null) {
                    showSnackBarByError(error.errorKey, error.errorMessage)
                } else if (error2 != null) {
                    showSnackBarByError(error2.errorKey, error2.errorMessage)
                }
            } else {
                showSnackBarByError(null, null)
            }
        }
    }

    /**
     * The offline check runs first, so without a connection the offline message wins over any
     * error key; a recognised key then selects a specific text.
     */
    private fun showSnackBarByError(errorKey: String?, errorMessage: String?) {
        context?.let {
            var message: String?
            var handled = false
            var showRegistrationForm = false
            when {
                !Utils.checkConnection(it) -> {
                    message = it.getString(de.taltenex.R.string.bonuscard_error_add_card_offline)
                    handled = true
                }
                errorKey != null -> {
                    // By default a keyed error offers the registration form; only an invalid card
                    // code clears that option again.
                    showRegistrationForm = true

                    when (errorKey) {
                        ErrorKeys.CUSTOMER_CARD_CODE_INVALID.displayName -> {
                            message = it.getString(de.taltenex.R.string.bonuscard_error_card_invalid)
                            showRegistrationForm = false
                            handled = true
                        }
                        ErrorKeys.CUSTOMER_CARD_CODE_ALREADY_ASSIGNED.displayName -> {
                            message = it.getString(de.taltenex.R.string.bonuscard_error_card_already_in_use)
                            handled = true
                        }
                        ErrorKeys.ERR_PARSE_ECE.displayName -> {
                            message = it.getString(de.taltenex.R.string.bonuscard_error_missing_data)
                            handled = true
                        }
                        else -> {
                            // An unknown key with a server message shows that message and keeps
                            // the registration form option, whereas an unknown key without a
                            // message falls through to the generic text.
                            if (errorMessage != null) {
                                message = errorMessage
                                handled = true
                            } else {
                                message = null
                            }
                        }
                    }
                }
                else -> {
                    message = null
                }
            }

            // For example, errorKey null while online leaves handled false, so the generic text is
            // shown with showRegistrationForm false.
            if (!handled) {
                message = getString(de.taltenex.R.string.bonuscard_error_card_generic)
                showRegistrationForm = false
            }

            showSnackBar(SnackBar.TYPE_ERROR, message, showRegistrationForm)
        }
    }

    /**
     * Takes the same path as a granted result in onRequestPermissionsResult and opens the scanner.
     */
    override fun onPermissionGranted() {
        gotoScanner()
    }

    /**
     * Runs only when a tracking manager exists; the category path is tracked while the map holds
     * the three template and category entries, and the page ids are added afterwards, just before
     * sendViewData.
     */
    private fun trackView() {
        trackingManager?.let {
            val customDimensions = HashMap<String, String>()
            val categories = arrayListOf("Profil", "Jahreskarte", "Physische_Jahreskarte")

            customDimensions["env_template"] = "Jahreskarte"
            customDimensions["page_cat1"] = "Jahreskarte"
            customDimensions["page_cat2"] = "Physische Karte hinzufügen"

            it.trackDefaultPageCategoryPath(customDimensions, categories)

            customDimensions["page_name"] = "Phys_JK"
            customDimensions["page_cat_id"] = "Phys_JK"
            customDimensions["econda_page_cat_id"] = "Phys_JK"


            it.sendViewData(customDimensions)
        }
    }

    private fun trackRegisterView() {
        // Requires tracking to be enabled by MainApplication; a detached fragment or an
        // application of another type counts as disabled, as does a view already tracked since the
        // last pause.
        if ((activity?.application as? MainApplication)?.checkTracking() == true && !tracked) {
            if (trackingManager != null) {
                val customDimensions = HashMap<String, String>()
                val categories = arrayListOf("Profil", "Registrierung")

                customDimensions["env_template"] = "Profil"

                trackingManager?.trackPageCatFromPath(customDimensions, categories)
                trackingManager?.trackDefaultPageCategoryPath(customDimensions, categories)

                customDimensions["page_name"] = "Profil_Registrierung"
                customDimensions["page_cat_id"] = "Profil_Registrierung"
                customDimensions["econda_page_cat_id"] = "Profil_Registrierung"

                trackingManager?.sendViewData(customDimensions)
                // Set only after the data was sent, so a missing tracking manager leaves the view
                // eligible for the next call.
                tracked = true
            }
        }
    }
}
