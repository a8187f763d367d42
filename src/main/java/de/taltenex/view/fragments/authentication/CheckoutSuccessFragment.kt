/*
 * Shows the order confirmation after checkout, filling in the order id from ShoppingCartManager
 * and the email from the arguments or, failing that, the session person. Building the view also
 * calls cleanBoot(false) on the session. The close button, the home button and back all leave
 * through the parent's closeCheckout.
 */
package de.taltenex.view.fragments.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import de.taltenex.R
import de.taltenex.databinding.FragmentCheckoutSuccessBinding
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.singletons.ShoppingCartManager

class CheckoutSuccessFragment: CheckoutSuccessParentFragment(), View.OnClickListener {

    /**
     * Valid only between bindViews and onDestroyView; the getter throws otherwise.
     */
    private var _binding: FragmentCheckoutSuccessBinding? = null
    private val binding: FragmentCheckoutSuccessBinding
        get() = _binding!!

    var progressOverlay: View? = null
    var email: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentCheckoutSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Uses the same key that CheckoutFragment puts into the bundle it passes along.
            email = it.getString(CheckoutFragment.ARG_EMAIL)
        }
        progressOverlay = view.findViewById<View>(R.id.progressView)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Home closes the checkout but still returns the parent's result rather than true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            closeCheckout()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The parent's back handling runs before the checkout is closed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeCheckout()
    }

    private fun setActionbarStyle() {
        context?.let {
            setColor(ContextCompat.getColor(it, R.color.overlay_primary))
            setToolbarTextColor(ContextCompat.getColor(it, R.color.taltenex_bluish_grey))
        }
        setTitle("")
        setLayout(R.layout.fragment_checkout_success)
        setMenuId(null)
        // No up or close icon, so leaving goes through the close button or back.
        setHomeAsUpEnabled(false)
        setHomeAsClosedIcon(false)
    }
    private fun initView () {
        // Without an order id, the order text keeps its layout default; the "{orderId}"
        // placeholder is replaced literally.
        val orderId = ShoppingCartManager.getInstance().orderId
        orderId?.let {
            val orderIdInfo = getString(R.string.checkout_success_order_id).replace("{orderId}", it)
            binding.checkoutOrderInfo.text = orderIdInfo
        }
        // Falls back to the logged-in person's email when no email was passed; if both are null,
        // the email text is left unchanged.
        if(email == null) {
            email = SessionManager.getInstance().getPerson()?.email
        }
        email?.let {
            val emailInfo = getString(R.string.checkout_success_copy).replace("{email}", it)
            binding.checkoutEmailInfo.text = emailInfo
        }
        binding.closeButton.setOnClickListener {
            closeCheckout()
        }
        // Runs each time the view is built, after the texts are set.
        SessionManager.getInstance().cleanBoot(false)
    }

    override fun onClick(view: View?) {}

    companion object {
        const val TAG = "CheckoutSuccessFragment"
        @JvmStatic
        fun newInstance(params: Bundle) = CheckoutSuccessFragment().apply {
            arguments = params
        }
    }
}
