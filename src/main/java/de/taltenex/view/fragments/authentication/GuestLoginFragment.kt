/*
 * Collects an email for guest checkout and checks it with the server before opening the checkout
 * screen. The first valid click sends the email as a cookie and triggers a form call. The response
 * then leads either to an "already exists" error or to checkout. The checkedEmail flag links the
 * two clicks: once a check has answered, another click with unchanged text goes straight to
 * checkout as a forced guest, and any edit clears the flag. Toolbar styling is set before the base
 * view is created, and the binding is released in onDestroyView.
 */
package de.taltenex.view.fragments.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout

import de.taltenex.R
import de.taltenex.components.TextListener
import de.taltenex.databinding.FragmentAuthGuestloginBinding
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.singletons.ShoppingCartManager
import de.taltenex.view.views.SnackBar

import retrofit2.adapter.rxjava2.Result

class GuestLoginFragment  : FormFragment(), View.OnClickListener {

    private var _binding: FragmentAuthGuestloginBinding? = null
    private val binding get() = _binding!!

    /**
     * Passed on to CheckoutFragment and used for the button color. When it is null, gotoCheckout
     * hands over an empty bundle.
     */
    var authTarget : Int? = null
    /**
     * True once a server check for the current text has answered. It is cleared on every edit, on
     * view creation and on view destruction.
     */
    private var checkedEmail = false

    companion object {
        fun newInstance(params: Bundle?) = GuestLoginFragment().apply {
            arguments = params
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentAuthGuestloginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getInt("ARG_AUTHENTICATION_TARGET")?.let { authTarget = it }
        // Reset so that a recreated view always starts with a fresh server check.
        checkedEmail = false

        initView()
        trackView()
    }

    /**
     * Needed to prevent Memory Leaks
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // reset vars
        checkedEmail = false
        hideKeyboard( binding.inputEmailGuest )
        _binding = null
    }

    /**
     * Handle Toolbar Navigation Icons (Clear, Back)
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                goBack()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun goBack() {
        // remove the authentication listener
        SessionManager.getInstance().clearAuthListener()
        activity?.onBackPressed()
    }

    private fun setActionbarStyle() {
        context?.let{ setColor(ContextCompat.getColor(it, R.color.overlay_primary)) }
        context?.let{ setToolbarTextColor(ContextCompat.getColor(it, R.color.taltenex_bluish_grey)) }
        setTitle(getString(R.string.toolbar_title_guestlogin))
        setLayout(R.layout.fragment_auth_guestlogin)
        setMenuId(null)
        setHomeAsUpEnabled(true)
        setHomeAsClosedIcon(false)
    }

    /**
     * Setup view fields + ui listeners
     */
    private fun initView() {

        binding.inputEmailGuest.fieldActions( object: TextListener {
            override fun onTextChanged(text: String, til: TextInputLayout?) {
                // Any edit invalidates an earlier server answer, so the next click checks again.
                checkedEmail = false
                validateEmail(text, til, false)
            }

            override fun onTextSubmit() {
                binding.guestLoginButton?.performClick()
            }
        } )

        binding.guestLoginButton.setOnClickListener {
            binding.formContainer.requestFocus()
            hideKeyboard( binding.inputEmailGuest )

            val email = binding.inputEmailGuest.text

            if (validateEmail(email, binding.inputEmailGuest.floatingLabel, true)) {
                // Example: the first click on a registered address gets a 302, shows the error
                // snackbar and sets checkedEmail to true. A second click without editing skips the
                // check and calls gotoCheckout(true).
                if (checkedEmail) {
                    gotoCheckout(true)
                } else {
                    checkGuestMail(email)
                }
            } else {
                showSnackBar(SnackBar.TYPE_ERROR, R.string.form_error_fields, false)
            }
        }

        styleButtons()
    }

    /**
     * primary button color by authentication target
     * called in initView
     */
    private fun styleButtons() {
        context?.let{ context ->
            binding.guestLoginButton?.viewModel?.let {
                it.setColor(getColorByTarget(context, authTarget))
                binding.guestLoginButton?.style(context, it)
            }
        }
    }

    /**
     * check whether the guest mail is already registered
     */
    private fun checkGuestMail(email: String) {
        // The email reaches the server only as the ef_guest_email cookie; the form call below
        // carries the form name and order id.
        SessionManager.getInstance().addApiCookie("ef_guest_email",email)

        var orderId = ShoppingCartManager.getInstance().orderId

        if (orderId == null) {
            // no order id yet: send "." instead
            orderId = "."
        }

        val observable = ObservableBuilder.getInstance(requireContext()).checkGuestMailForm("checkout-register-guestLogin-form", orderId)
        // Kept in disposables together with the fragment's other subscriptions.
        disposables.add(observable.subscribeWith(getGuestMailObserver()))
    }

    private fun getGuestMailObserver(): BaseObserver<Result<Unit>> {
        return object: BaseObserver<Result<Unit>>(context, disposables) {
            override fun onNext(value: Result<Unit>) {

                // a redirect (302) before the final response means the mail is already registered
                val code = value.response()?.raw()?.priorResponse()?.code()

                // Any other outcome, including a response without a prior response, is treated as
                // a free address.
                if(code == 302) {
                    // Guest mail already in use
                    showSnackBar(SnackBar.TYPE_ERROR, R.string.guestlogin_already_exists, true)

                } else {
                    // The auth listener is cleared before checkout opens, just as goBack does
                    // before navigating back.
                    SessionManager.getInstance().clearAuthListener()
                    gotoCheckout()
                }
                // Set after both branches, so a rejected address can still continue as a forced
                // guest with another click.
                checkedEmail = true
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                handleError(throwable)
            }
        }
    }

    private fun gotoCheckout(forceGuest: Boolean = false) {
        val args = Bundle()
        // All four values are added only when authTarget is set. forceGuest is true only on the
        // repeated-click path, while ARG_GUEST is always true.
        authTarget?.let {
            args.putInt("ARG_AUTHENTICATION_TARGET", it)
            args.putBoolean( "ARG_GUEST", true)
            args.putBoolean( "ARG_GUEST_FORCED", forceGuest) // guest mail form not sent because already locally given email exists on server
            args.putString( "ARG_EMAIL", binding.inputEmailGuest.text )
        }

        // CheckoutFragment is added with the tag "CheckoutFragment".
        addFragment(CheckoutFragment.newInstance(args), "CheckoutFragment")
    }

    override fun onClick(view: View?) {
    }

    private fun trackView() {
        trackingManager?.run {
            val args = HashMap<String, String>()
            val categoryPath = arrayListOf("Profil", "Gastregistrierung")
            args["env_template"] = "login"
            // Page categories are derived from the path before the default category path is
            // tracked.
            trackPageCatFromPath(args, categoryPath)
            trackDefaultPageCategoryPath(args, categoryPath)

            args.put("page_name", "Gastregistrierung")
            args.put("page_cat_id","Gastregistrierung")
            args.put("econda_page_cat_id", "Gastregistrierung")
            // order process
            args.put("orderprocess", "2_CO_Login")
            args.put("login_success", "1")
            sendViewData(args)
        }
    }
}
