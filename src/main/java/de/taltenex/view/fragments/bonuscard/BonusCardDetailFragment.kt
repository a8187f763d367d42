/*
 * Shows the stored bonus card as a barcode, raises the window brightness while the screen is shown
 * and offers replacing or removing the card through confirmation dialogs. onViewCreated reads the
 * card number from preferences, wires the two buttons, raises brightness and sends page tracking,
 * and onDetach puts the old brightness back. Both dialogs report to this fragment, and
 * onPositiveClicked tells them apart by dialog id. Replacing opens BonusCardActivity and finishes
 * the host activity. Removing calls the backend, and on success clears the number in preferences
 * and the session, refreshes widgets and navigates back.
 */
package de.taltenex.view.fragments.bonuscard

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import de.taltenex.R
import de.taltenex.activities.bonuscard.BonusCardActivity
import de.taltenex.databinding.FragmentBonuscardDetailBinding
import de.taltenex.model.apimodel.ResponseData2
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.communication.DialogManager
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.Utils
import de.taltenex.view.fragments.authentication.FormFragment
import de.taltenex.view.views.BonusCardWidget
import de.taltenex.view.views.SnackBar
import retrofit2.adapter.rxjava2.Result
import timber.log.Timber

class BonusCardDetailFragment : FormFragment(), DialogManager.DialogListener {
    /**
     * Set from the arguments in onViewCreated. It stays null only when the fragment has no
     * arguments, because getInt returns 0 for a missing key.
     */
    var authTarget: Int? = null

    /**
     * Holds the window brightness that setBrightness last read, so the raise in onViewCreated can
     * be undone in onDetach.
     */
    private var currentValue = 1f
    private var _binding: FragmentBonuscardDetailBinding? = null
    /**
     * Valid only between bindViews and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): View? {
        _binding = FragmentBonuscardDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        // set back to previous screen-brightness
        setBrightness(currentValue, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Key supplied by the caller of newInstance.
            authTarget = it.getInt("ARG_AUTHENTICATION_TARGET")
        }

        // The barcode is set only when a card number is stored; otherwise the widget is left
        // untouched.
        context?.let { ctx ->
            SharedPrefManager.getStringFromPreferencesById(ctx, "BONUSCARD_NUMBER", null)?.let { bonuscardCode ->
                binding.bonuscardCode.apply {
                    setBarcode(bonuscardCode)
                }
            }
        }

        // The binding field is nullable, so layouts without this button simply skip the listener.
        binding.replaceBonusCard?.setOnClickListener {
            showChangeCardDialog()
        }

        binding.removeBonusCard?.setOnClickListener {
            trackingHelper.trackClickOnBonusCard("MK_JK_Deaktivieren")
            showRemoveDialog()
        }

        setBrightness()
        trackView()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive; binding must not be
        // used after this.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            goBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    internal fun goBack() {
        activity?.onBackPressed()
    }

    private fun setActionbarStyle() {
        context?.let {
            setColor(ContextCompat.getColor(it, R.color.overlay_primary))
            setToolbarTextColor(ContextCompat.getColor(it, R.color.taltenex_bluish_grey))
        }
        setTitle(getString(R.string.toolbar_title_bonuscard_mycard))
        setLayout(R.layout.fragment_bonuscard_detail)
        setMenuId(null)
        setHomeAsUpEnabled(true)
        setHomeAsClosedIcon(true)
    }

    /**
     * Reads the window's brightness into currentValue on every call, including forced restores.
     */
    private fun setBrightness(brightness: Float = 0.8f, force: Boolean = false) {
        try {
            activity?.let {
                val lp = it.window.attributes
                currentValue = lp.screenBrightness
                // Without force the brightness is only raised, never lowered. Example: a window at
                // 0.9 stays at 0.9, while one at 0.5 becomes 0.8.
                if (force || currentValue <= brightness) {
                    lp.screenBrightness = brightness
                    it.window.attributes = lp
                }
            }
        } catch (e: Exception) {
            // A failure is logged and swallowed, and the screen keeps its current brightness.
            Timber.d("App has no WRITE_SETTINGS permission")
        }
    }


    /**
     * The dialog listener defines which fragment receives the dialog result.
     */

    private fun showChangeCardDialog() {
        context?.let {
            DialogManager.create(it) {
                headline { R.string.bonuscard_details_alert_replace_headline }
                copy { R.string.bonuscard_details_alert_replace_copy }
                positiveButton { R.string.bonuscard_details_alert_replace_confirm }
                negativeButton { R.string.bonuscard_details_alert_replace_cancel }
                // Both dialogs send their result to this fragment, where the id below decides the
                // action.
                dialogListener { this@BonusCardDetailFragment }
                dialogId { DIALOG_ID_REPLACE }
            }
        }
    }

    private fun showRemoveDialog() {
        context?.let {
            DialogManager.create(it) {
                headline { R.string.bonuscard_details_alert_remove_headline }
                copy { R.string.bonuscard_details_alert_remove_copy }
                positiveButton { R.string.bonuscard_details_alert_remove_confirm }
                negativeButton { R.string.bonuscard_details_alert_remove_cancel }
                dialogListener { this@BonusCardDetailFragment }
                dialogId { DIALOG_ID_REMOVE }
            }
        }
    }


    override fun onPositiveClicked(context: Context, id: String?) {
        // Ids not matching either constant are ignored.
        if (id == DIALOG_ID_REPLACE) {
            showBonusCardActivity(BonusCardActivity::class.java)
        } else if (id == DIALOG_ID_REMOVE) {
            removeBonusCard()
        }
    }

    override fun onNegativeClicked() {}

    private fun showBonusCardActivity(clazz: Class<*>) {
        context?.let {
            val optionsBundle = ActivityOptions.makeCustomAnimation(
                    it, R.anim.anim_slide_up, R.anim.anim_stay).toBundle()
            it.startActivity(Intent(it, clazz), optionsBundle)
            // The host activity is finished after the new activity is started, so the detail
            // screen is gone when the user returns.
            activity?.finish()
        }
    }

    private fun removeBonusCard() {
        context?.let {
            val observable = ObservableBuilder.getInstance(it).removeBonusCard()
            // Registered in disposables so the request is tied to the fragment's subscription
            // handling.
            disposables.add(observable.subscribeWith(getBonuscardObserver()))
        }
    }

    private fun getBonuscardObserver(): BaseObserver<Result<ResponseData2>> {
        // Looked up once when the observer is built, so it may be null if the view is gone.
        val progressView = view?.findViewById<View>(R.id.progressView)
        return object : BaseObserver<Result<ResponseData2>>(context, disposables) {
            override fun onStart() {
                super.onStart()
                Utils.showView(progressView)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Utils.fadeoutView(progressView)
                showErrorRemovingCard()
            }

            // Counts as success only when the Result holds a response and that response has a
            // body. A Result without a response, or a response without a body, falls through to
            // the error snackbar.
            override fun onNext(t: Result<ResponseData2>) {
                Utils.fadeoutView(progressView)

                t.response()?.let {
                    it.body()?.let {
                        this@BonusCardDetailFragment.context?.let {
                            // update preferences, bonus-card got removed
                            SharedPrefManager.saveStringToPreferencesImmediately(it, "BONUSCARD_NUMBER", null)
                            BonusCardWidget.updateWidgets(it)
                        }

                        // update core-person, bonus-card got removed
                        SessionManager.getInstance().person?.bonuscardNumber = null
                        // Flag left in the session singleton for other screens to read.
                        SessionManager.getInstance().bonusCardRemoved = true

                        goBack()
                        // Returning here keeps the success path from reaching the error snackbar
                        // below.
                        return
                    }
                }

                // error occurred, show error to user
                showErrorRemovingCard()
            }
        }
    }

    private fun showErrorRemovingCard() {
        showSnackBar(SnackBar.TYPE_ERROR, R.string.bonuscard_error_remove_card, false)
    }

    private fun trackView() {
        trackingManager?.let {
            val viewHierarchy: ArrayList<String> = arrayListOf(
                "Profil",
                "Jahreskarte",
                "Meine Jahreskarte"
            )
            // The category keys go into the map first, because the map is then passed to
            // trackDefaultPageCategoryPath with the view hierarchy. The page name and id keys are
            // added afterwards, and the finished map is sent.
            val variablesMap = hashMapOf<String, String>().apply {
                put("env_template", "Jahreskarte")
                put("page_cat1", "Jahreskarte")
                put("page_cat2", "Meine Jahreskarte")
            }.also { map ->
                it.trackDefaultPageCategoryPath(map, viewHierarchy)
                map.put("page_name", "Meine_Jahreskarte")
            }.also { map ->
                map.put("page_name", "Meine_Jahreskarte")
                map.put("page_cat_id", "Meine_Jahreskarte")
                map.put("econda_page_cat_id", "Meine_Jahreskarte")
            }
            it.sendViewData(variablesMap)
        }
    }

    companion object {
        const val TAG = "BonusCardDetailFragment"

        const val DIALOG_ID_REPLACE = "DIALOG_ID_REPLACE"
        const val DIALOG_ID_REMOVE = "DIALOG_ID_REMOVE"

        /**
         * Any bundle passed here becomes the arguments read in onViewCreated, including
         * ARG_AUTHENTICATION_TARGET.
         */
        fun newInstance(params: Bundle?): BonusCardDetailFragment = BonusCardDetailFragment().apply {
            arguments = params
        }
    }
}
