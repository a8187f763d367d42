package de.taltenex.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.model.singletons.SessionManager
import de.taltenex.view.fragments.BaseFragment
import de.taltenex.view.fragments.authentication.AuthenticationOptionsFragment
import de.taltenex.view.fragments.authentication.CheckoutHostFragment
import de.taltenex.view.fragments.authentication.LoginFragment
import javax.inject.Inject

/**
 * Hosts the login and the checkout. ARG_AUTHENTICATION_TARGET 0 opens the login, 1 the checkout;
 * the steps after the first are added by the fragments themselves onto contentContainer. The
 * intent extras travel on as the first step's arguments, and CheckoutInformationViewModel reads
 * ARG_CHECKOUT_LINK from them.
 */
@AndroidEntryPoint
class CheckoutAuthActivity : Hilt_CheckoutAuthActivity() {
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * A logged-in user goes straight to the checkout, anyone else first chooses between login,
     * registration and guest checkout. Any target other than checkout opens the login.
     */
    private fun firstStep(target: Int, params: Bundle): Pair<Fragment, String> = when {
        target != TARGET_CHECKOUT -> LoginFragment.newInstance(params) to LoginFragment.TAG
        sessionManager.isLoggedInAsUser -> CheckoutHostFragment.newInstance(params) to CheckoutHostFragment.TAG
        else -> AuthenticationOptionsFragment.newInstance(params) to AuthenticationOptionsFragment.TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modal)

        // After recreation the fragment manager restores the steps itself.
        if (savedInstanceState != null) return

        val params = intent.extras ?: Bundle()
        // Only the checkout deeplink starts without a target; it carries just the checkout link.
        val target = params.getInt(ARG_AUTHENTICATION_TARGET, TARGET_CHECKOUT)
        val (fragment, tag) = firstStep(target, params)
        supportFragmentManager.beginTransaction()
            .add(R.id.contentContainer, fragment, tag)
            .commit()
    }

    /**
     * Shows a snack bar on the step below the current one. Callers go back first, so the pending
     * pop is run before the shown step is looked up.
     */
    fun snackBarOnPrevious(type: Int, text: String, button: Boolean) {
        supportFragmentManager.executePendingTransactions()
        (supportFragmentManager.findFragmentById(R.id.contentContainer) as? BaseFragment)
            ?.showSnackBar(type, text, button)
    }

    companion object {
        const val ARG_AUTHENTICATION_TARGET = "ARG_AUTHENTICATION_TARGET"
        const val TARGET_CHECKOUT = 1
    }
}
