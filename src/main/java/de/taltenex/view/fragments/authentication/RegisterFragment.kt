/*
 * Shows a registration form with email, password and repeated-password fields. Each field is
 * validated as the user types, and all three are validated again when the register button is
 * tapped. Only if all three pass does it build a JSON request, clear WebView cookies and subscribe
 * an observer, keeping the subscription in disposables; otherwise it shows an error snackbar and
 * logs a bad event. The observer shows the progress overlay when it starts and fades it out on
 * success or error. On success it stores the credentials in the session and opens the checkout
 * fragment, passing on the authentication target that also sets the button colour.
 */
package de.taltenex.view.fragments.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import de.taltenex.R
import de.taltenex.components.TextListener
import de.taltenex.databinding.FragmentAuthRegisterBinding
import de.taltenex.model.apimodel.ResponseData
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.singletons.BadEventManager
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.Utils
import de.taltenex.view.views.SnackBar
import retrofit2.adapter.rxjava2.Result

/**
 * Fragment for registering as a user
 */
class RegisterFragment : FormFragment() {

    //<editor-fold desc="Binding">
    private var _binding: FragmentAuthRegisterBinding? = null
    /**
     * Throws if read before bindViews sets _binding or after onDestroyView clears it, so every use
     * must fall inside that window.
     */
    private val binding get() = _binding!!
    //</editor-fold>

    var authTarget: Int? = null
    /**
     * Found by id in onViewCreated; the register observer shows it on start and fades it out on
     * success or error.
     */
    var progressOverlay: View? = null

    //<editor-fold desc="Create Views & Setup">
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The toolbar colour, title, layout and menu settings are applied before delegating to the
        // base onCreateView.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated without attaching to the container; from here until onDestroyView the binding
        // getter can be used.
        _binding = FragmentAuthRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // If arguments exist but lack this key, Bundle.getInt returns 0, so authTarget becomes
            // 0 rather than staying null.
            authTarget = it.getInt("ARG_AUTHENTICATION_TARGET")
        }
        progressOverlay = view.findViewById(R.id.progressView)
        initView()
        trackView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves the same as the system back button.
        if (item.itemId == android.R.id.home) {
            goBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun setActionbarStyle() {
        context?.let {
            setColor(ContextCompat.getColor(it, R.color.overlay_primary))
            setToolbarTextColor(ContextCompat.getColor(it, R.color.taltenex_bluish_grey))
        }
        setTitle(getString(R.string.toolbar_title_register))
        setLayout(R.layout.fragment_auth_register)
        setMenuId(null)
        setHomeAsUpEnabled(true)
        setHomeAsClosedIcon(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden through the binding before _binding is cleared; in the reverse
        // order the binding getter would throw.
        hideKeyboard(binding.inputPasswordRepeat)
        _binding = null
    }

    private fun initView() {
        binding.inputEmail.fieldActions(object : TextListener {
            override fun onTextChanged(text: String, til: TextInputLayout?) {
                // Live validation passes false here, whereas the register button passes true to
                // the same validators.
                validateEmail(text, til, false)
            }

            override fun onTextSubmit() {
                // noop
            }
        })
        binding.inputPassword.fieldActions(object : TextListener {
            override fun onTextChanged(text: String, til: TextInputLayout?) {
                validatePassword(text, til, false)
            }

            override fun onTextSubmit() {
                // noop
            }
        })
        binding.inputPasswordRepeat.fieldActions(object : TextListener {
            override fun onTextChanged(text: String, til: TextInputLayout?) {
                // Compares against the current password field text, using an empty string when it
                // has none.
                validatePasswordRepeat(binding.inputPassword.text ?: "", text, til, false)
            }

            override fun onTextSubmit() {
                // Submitting the last field takes the same path as tapping the register button.
                binding.registerButton.performClick()
            }
        })
        binding.registerButton.setOnClickListener {
            // get values from inputs
            val email: String = binding.inputEmail.text ?: ""
            val password: String = binding.inputPassword.text ?: ""
            val passwordRepeat: String = binding.inputPasswordRepeat.text ?: ""
            // so we can get rid of focus
            binding.formContainer.requestFocus()
            hideKeyboard(binding.inputPasswordRepeat)

            // validate fields
            val validEmail: Boolean =
                validateEmail(email, binding.inputEmail.getFloatingLabel(), true)
            // All three validators are called separately before being combined, so each field's
            // label is updated even when an earlier field already failed.
            val validPassword: Boolean =
                validatePassword(password, binding.inputPassword.getFloatingLabel(), true)
            val validPasswordRepeat: Boolean = validatePasswordRepeat(
                password,
                passwordRepeat,
                binding.inputPasswordRepeat.getFloatingLabel(),
                true
            )

            // if all fields are valid, we can move on
            if (validEmail && validPassword && validPasswordRepeat) {
                register(email, password, passwordRepeat)
            } else {
                showSnackBar(SnackBar.TYPE_ERROR, R.string.form_error_fields, false)
                // Each failed submit logs a bad REGISTER event.
                BadEventManager.getInstance().logBadEvent(BadEventManager.Events.REGISTER)
            }
        }
        styleButtons()
    }

    private fun styleButtons() {
        context?.let {
            // Styling is skipped when there is no context or the button has no view model.
            binding.registerButton.viewModel?.let { buttonModel ->
                buttonModel.setColor(getColorByTarget(it, authTarget))
                binding.registerButton.style(it, buttonModel)
            }
        }
    }
    //</editor-fold>

    /**
     * Starts registration process.
     * @param email user's email address
     * @param password user's password
     * @param passwordRepeat user's password as repeated password
     */
    private fun register(email: String, password: String, passwordRepeat: String) {
        val requestJson: JsonObject = JsonObject().apply {
            // The email is sent both as logonId and as email1.
            addProperty("logonId", email)
            addProperty("logonPassword", password)
            addProperty("logonPasswordVerify", passwordRepeat)
            // A fixed "-" is sent as the challenge answer.
            addProperty("challengeAnswer", "-")
            addProperty("email1", email)
        }
        context?.let {
            // Every WebView cookie is removed before the request, with no completion callback.
            CookieManager.getInstance().removeAllCookies(null)
            val registerObservable = ObservableBuilder.getInstance(it).register(requestJson)
            // The subscription goes into disposables, the same collection handed to the observer.
            disposables.add(registerObservable.subscribeWith(getRegisterObserver(email, password)))
        }
    }

    //<editor-fold desc="Event Handlers">
    /**
     * Default observer for register request.
     * Handles the response.
     * @param email user's email address
     * @param password user's password
     * @return BaseObserver which must be subscribed to an ObservableBuilder-call
     */
    private fun getRegisterObserver(email: String, password: String): BaseObserver<Result<ResponseData>> {
        return object : BaseObserver<Result<ResponseData>>(context, disposables) {
            override fun onNext(t: Result<ResponseData>) {
                Utils.fadeoutView(progressOverlay)
                val sessionManager: SessionManager = SessionManager.getInstance()
                // save user data
                sessionManager.saveUserData(email, password)
                sessionManager.setNewCustomer(true)
                gotoCheckout()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Utils.fadeoutView(progressOverlay)
                // The overlay is faded after the base error handling runs and before handleError
                // processes the throwable.
                handleError(e)
            }

            override fun onStart() {
                super.onStart()
                // The qualified reference reads the fragment's overlay from inside the anonymous
                // observer.
                Utils.showView(this@RegisterFragment.progressOverlay);
            }
        }
    }

    /**
     * Use the factory to start the Checkout-flow.
     */
    private fun gotoCheckout() {
        val bundle: Bundle = Bundle()
        // The extras are added only when authTarget is non-null; otherwise CheckoutFragment gets
        // an empty bundle.
        authTarget?.let {
            bundle.putInt("ARG_AUTHENTICATION_TARGET", it)
            bundle.putBoolean("ARG_REGISTER", true)
            // The email is read from the input field when the response arrives, not taken from the
            // email passed to register.
            bundle.putString("ARG_EMAIL", binding.inputEmail.text)
        }
        // go to checkout
        addFragment(CheckoutFragment.newInstance(bundle), "CheckoutFragment")
    }
    //</editor-fold>

    //<editor-fold desc="Tracking">
    private fun trackView() {
        trackingManager?.let {
            // create empty arrays for tracking
            var trackingData: MutableMap<String, String> = HashMap()
            // Both merge calls below receive these segments and may write into trackingData before
            // the page-specific keys are set.
            var pageSegments = arrayListOf("Profil", "Registrierung")
            // set pagedata
            trackingData["env_template"] = "login"
            // merge data
            it.trackPageCatFromPath(trackingData, pageSegments)
            it.trackDefaultPageCategoryPath(trackingData, pageSegments)
            // set specific pagedata
            trackingData["page_name"] = "Registrierungsweiche"
            trackingData["page_cat_id"] = "Registrierungsweiche"
            trackingData["econda_page_cat_id"] = "Registrierungsweiche"
            trackingData["orderprocess"] = "2_CO_Login"
            trackingData["login_success"] = "1"
            // track
            it.sendViewData(trackingData)
        }
    }
    //</editor-fold>

    //<editor-fold desc="Companion Object / Factory">
    companion object {
        const val TAG = "RegisterFragment"

        /**
         * Creates new RegisterFragment including params bundle.
         */
        fun newInstance(params: Bundle?): RegisterFragment {
            // A null params bundle leaves the fragment without arguments, so authTarget keeps its
            // null default.
            val fragment = RegisterFragment()
            fragment.arguments = params
            return fragment
        }
    }
    //</editor-fold>
}
