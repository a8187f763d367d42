package de.taltenex.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.view.fragments.authentication.CheckoutHostFragment
import de.taltenex.view.fragments.authentication.LoginFragment

/**
 * Hosts the login and the checkout. ARG_AUTHENTICATION_TARGET 1 opens the web checkout, which
 * logs in or goes on as guest through the bridge itself; any other target opens the login. Later
 * steps are added by the fragments themselves onto contentContainer. The intent extras travel on
 * as the first step's arguments, and CheckoutInformationViewModel reads ARG_CHECKOUT_LINK from
 * them.
 */
@AndroidEntryPoint
class CheckoutAuthActivity : Hilt_CheckoutAuthActivity() {

    private fun firstStep(target: Int, params: Bundle): Pair<Fragment, String> =
        if (target == TARGET_CHECKOUT) {
            CheckoutHostFragment.newInstance(params) to CheckoutHostFragment.TAG
        } else {
            LoginFragment.newInstance(params) to LoginFragment.TAG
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

    companion object {
        const val ARG_AUTHENTICATION_TARGET = "ARG_AUTHENTICATION_TARGET"
        const val TARGET_CHECKOUT = 1
    }
}
