/*
 * Lets a user request a password reset for an email address. The toolbar and layout settings are
 * applied before the base class creates the view, and the view binding exists only from bindViews
 * until onDestroyView. Submitting the form validates the email. If a promotion code is stored, it
 * is removed from the cart first, and then the reset request is posted. The observer shows a
 * progress overlay while the request runs, then navigates back and passes a success message to the
 * host activity.
 */
package de.taltenex.view.fragments.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject

import de.taltenex.R
import de.taltenex.activities.CheckoutAuthActivity
import de.taltenex.components.TextListener
import de.taltenex.databinding.FragmentAuthForgotpasswordBinding
import de.taltenex.model.apimodel.ResponseData
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.promotionCode.service.PromotionCodeService
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import de.taltenex.view.views.SnackBar

import retrofit2.adapter.rxjava2.Result

class ForgotPasswordFragment : FormFragment(), View.OnClickListener {

    private var _binding: FragmentAuthForgotpasswordBinding? = null
    /**
     * Non-null access to _binding. It is valid only from bindViews until onDestroyView sets
     * _binding to null, and any access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Only used to choose the send button's color through getColorByTarget.
     */
    private var authTarget : Int? = null

    /**
     * Looked up in onViewCreated. It is shown when the reset request starts and faded out when the
     * request delivers a result or fails.
     */
    var progressOverlay: View? = null

    companion object {
        fun newInstance(params: Bundle?) = ForgotPasswordFragment().apply {
            // Set Params
            arguments = params
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The style setters run before delegating to super.onCreateView, so they are already set
        // when the base class creates the view.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentAuthForgotpasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When arguments exist but lack this key, getInt returns 0, so authTarget becomes 0 rather
        // than staying null.
        arguments?.getInt("ARG_AUTHENTICATION_TARGET")?.let { authTarget = it }
        progressOverlay = view.findViewById(R.id.progressView)

        initView()
        trackView()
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

    private fun goBack() { activity?.onBackPressed() }

    /**
     * Needed to prevent Memory Leaks
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // reset vars
        hideKeyboard(binding.inputForgotPassword)
        // The binding is still read just above to hide the keyboard, so it is released only after
        // that.
        _binding = null
    }

    /**
     * Toolbar colors, title and navigation icon
     */
    private fun setActionbarStyle() {
        context?.let{ setColor(ContextCompat.getColor(it, R.color.overlay_primary)) }
        context?.let{ setToolbarTextColor(ContextCompat.getColor(it, R.color.taltenex_bluish_grey)) }
        setTitle(getString(R.string.toolbar_title_forgot_password))
        setLayout(R.layout.fragment_auth_forgotpassword)
        setMenuId(null)
        setHomeAsUpEnabled(true)
        setHomeAsClosedIcon(false)
    }

    /**
     * Setup view fields + ui listeners
     */
    private fun initView() {

        binding.inputForgotPassword.fieldActions( object: TextListener {
            override fun onTextChanged(text: String, til: TextInputLayout?) {
                // Checks the email on every keystroke with the last flag false, while the click
                // handler passes true.
                validateEmail(text, til, false)
            }
            override fun onTextSubmit() {
                // Keyboard submit reuses the button's click handler, so both paths run the same
                // validation and request.
                binding.sendPasswordButton?.performClick()
            }
        } )

        binding.sendPasswordButton.setOnClickListener {
            binding.formContainer.requestFocus()
            hideKeyboard( binding.inputForgotPassword )

            // An invalid email sends nothing and shows the generic form error instead.
            if (validateEmail(binding.inputForgotPassword.text, binding.inputForgotPassword.floatingLabel, true)) {
                context?.let { context ->
                    val promotionCode = SharedPrefManager.getStringFromPreferencesById(context, "GAME_BARCODE", null)
                    // let returns true only when a code is stored, so didRemovePromotionCode is
                    // null exactly when there is nothing to remove. With a stored code, the reset
                    // request is sent from the removal callback. Without one, it is sent directly
                    // below, so only one of the two branches sends it.
                    val didRemovePromotionCode = promotionCode?.let {
                        PromotionCodeService(context).removePromotionCodeFromCart(it) {
                            askForPassword(binding.inputForgotPassword.text)
                        }
                        true
                    }
                    if (didRemovePromotionCode == null) {
                        askForPassword(binding.inputForgotPassword.text)
                    }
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
            binding.sendPasswordButton.viewModel?.let {
                // The button model is recolored for authTarget before style applies it to the
                // button.
                it.setColor(getColorByTarget(context, authTarget))
                binding.sendPasswordButton.style(context, it)
            }
        }
    }

    /**
     * forgot password api call
     */
    internal fun askForPassword(email: String?) {
        // A null email, or a null context when the fragment is detached, sends nothing.
        email?.let { em ->

            val requestBody = JsonObject()
            // The logon id is sent together with fixed values for the reset flag and the challenge
            // answer.
            requestBody.addProperty("logonId", em)
            requestBody.addProperty("resetPassword", "true")
            requestBody.addProperty("challengeAnswer", "-")

            context?.let {
                // All session cookies are deleted before the observable for the request is built.
                SessionManager.getInstance().deleteAllCookies()
                val observable = ObservableBuilder.getInstance(it).getPassword(requestBody)
                // Kept in disposables together with the fragment's other subscriptions.
                disposables.add(observable.subscribeWith(getPasswordObserver()))
            }
        }
    }


    /**
     * forgot password observer
     */
    private fun getPasswordObserver(): BaseObserver<Result<ResponseData>> {
        return object: BaseObserver<Result<ResponseData>>(context, disposables) {
            /**
             * The Result is not inspected, so reaching onNext counts as success. The overlay is
             * hidden, the session is reset with cleanBoot(true), and the fragment navigates back.
             */
            override fun onNext(value: Result<ResponseData>) {
                Utils.fadeoutView(progressOverlay)
                SessionManager.getInstance().cleanBoot(true)

                // The success message is handed over only when the host is a CheckoutAuthActivity;
                // any other host just navigates back.
                goBack()
                (activity as? CheckoutAuthActivity)?.snackBarOnPrevious(0, getString(R.string.forgot_password_success), true)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                Utils.fadeoutView(progressOverlay)
                // The overlay is hidden before handleError runs, so it does not stay over the
                // form.
                handleError(throwable)
            }

            override fun onStart() {
                super.onStart()
                // The overlay appears as soon as the subscription starts, before any response
                // arrives.
                Utils.showView(progressOverlay)
            }
        }
    }

    override fun onClick(view: View?) {
    }

    private fun trackView() {
        // Nothing is tracked when no tracking manager is available.
        trackingManager?.run {
            val args = HashMap<String, String>()
            val categoryPath = arrayListOf("Profil", "Passwort_vergessen")
            args["env_template"] = "Profil"
            args.put("page_cat1", categoryPath[0])
            // page_cat2 uses the spaced label, while categoryPath keeps the underscore form that
            // is passed to trackDefaultPageCategoryPath.
            args.put("page_cat2", "Passwort vergessen")
            trackDefaultPageCategoryPath(args, categoryPath)

            // The page name and ids are added to the same map after the category path is tracked,
            // and the complete map is sent once.
            args.put("page_name", "Profil_PW_vergessen")
            args.put("page_cat_id", "Profil_PW_vergessen")
            args.put("econda_page_cat_id", "Profil_PW_vergessen")
            sendViewData(args)
        }
    }

}
