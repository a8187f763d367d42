/*
 * Runs the checkout as a JavaScript-enabled web page in the fragment's web view. The URL is built
 * from the base URL, the store id and the guest options read from the arguments. A
 * TaltenexWebClient gets the progress view, the error recycler and this fragment, and reports page
 * events back through the WebListener callbacks. A finished checkout waits ten seconds and then
 * opens a bingo or success fragment, while an in-page registration starts a SessionManager login
 * whose result reloads the checkout. On leaving, a stored promotion barcode is removed from the
 * cart when there are no credentials; otherwise the session may be reset once.
 */
package de.taltenex.view.fragments.authentication

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.databinding.FragmentCheckoutBinding
import de.taltenex.model.adapter.CartAdapter
import de.taltenex.model.promotionCode.service.PromotionCodeService
import de.taltenex.model.singletons.AppRateManager
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.listener.AuthenticationListener
import de.taltenex.model.utils.listener.WebListener
import de.taltenex.model.web.TaltenexWebClient
import de.taltenex.model.web.TaltenexWebView
import de.taltenex.view.viewmodels.ErrorCase
import de.taltenex.view.viewmodels.ErrorStateVM

import java.util.concurrent.TimeUnit

class CheckoutFragment: FormFragment(), View.OnClickListener, WebListener, AuthenticationListener {

	/**
	 * Set in bindViews and cleared in onDestroyView; the binding getter throws if used outside
	 * that window.
	 */
	private var _binding: FragmentCheckoutBinding? = null
	private val binding: FragmentCheckoutBinding
		get() = _binding!!



	private var checkoutWebview: TaltenexWebView? = null
	var progressbar: View? = null
	var recycler: RecyclerView? = null
	/**
	 * Read with getInt, which gives 0 for a missing key, so it is only null when there are no
	 * arguments at all; closeOverlay keeps the registered flag only when this is exactly 0.
	 */
	var authTarget: Int? = null
	private var email: String? = null
	private var asGuest: Boolean = false
	private var asNewRegistered: Boolean = false
	private var forcedGuest: Boolean = false
	private var withRegistration: Boolean = false
	/**
	 * Set by onReceivedError; it makes cleanUpSession reset the session even when credentials
	 * exist.
	 */
	private var hadError: Boolean = false
	/**
	 * Guard so the body of cleanUpSession runs at most once per instance, since both goBack and
	 * onDestroyView reach it through leaveCheckout.
	 */
	private var clear: Boolean = false
	/**
	 * Stays null until onCheckoutFinished; while it is null, onPageView does nothing.
	 */
	private var bingo: Boolean? = null
	private var efWebClient: TaltenexWebClient? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		setActionbarStyle()
		return super.onCreateView(inflater, container, savedInstanceState)
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		arguments?.let {
			authTarget = it.getInt("ARG_AUTHENTICATION_TARGET")
			email = it.getString(ARG_EMAIL)
			asGuest = it.getBoolean(ARG_GUEST)
			asNewRegistered = it.getBoolean(ARG_REGISTER)
			forcedGuest = it.getBoolean(ARG_GUEST_FORCED)
		}
		progressbar = view.findViewById<View>(R.id.progressView)
		recycler = view.findViewById(R.id.webRecycler)
		// The error list starts hidden; the same recycler is handed to the web client in initView.
		recycler?.visibility = View.GONE
		initView()
	}

	override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
		_binding = FragmentCheckoutBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			goBack()
			return true
		}
		return super.onOptionsItemSelected(item)
	}
	/**
	 * Runs the same cart/session cleanup as onDestroyView before closing the activity with a
	 * slide-down animation.
	 */
	private fun goBack() {
		leaveCheckout()
		activity?.finish()
		activity?.overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
	}

	private fun setActionbarStyle() {
		context?.let {
			setColor(ContextCompat.getColor(it, R.color.overlay_primary))
			setToolbarTextColor(ContextCompat.getColor(it, R.color.taltenex_bluish_grey))
		}
		setTitle("")
		setLayout(R.layout.fragment_checkout)
		setMenuId(null)
		setHomeAsUpEnabled(true)
		setHomeAsClosedIcon(true)
	}


	/**
	 * Only clicks on views tagged with an ErrorStateVM reload the checkout; any other click is
	 * ignored.
	 */
	override fun onClick(view: View?) {
		if(view?.tag is ErrorStateVM) {
			loadCheckout()
		}
	}


	private fun initView() {
		// Bails out when detached, before the binding and web view are touched.
		if (activity == null) return

		checkoutWebview = binding.checkoutWebview
		checkoutWebview?.settings?.javaScriptEnabled = true
		val client = TaltenexWebClient(progressbar, recycler, this, true)
		efWebClient = client
		checkoutWebview?.webViewClient = client
		checkoutWebview?.addWebListener(this)

		loadCheckout()
	}



	private fun loadCheckout(payment: Boolean = false) {
		context?.let {
			Utils.showView(progressbar)
			// The hidden error list is rebuilt on every load, including reloads from retry, reload
			// and login callbacks.
			createErrorScreen()
			var url = Utils.getBaseUrl(context) + "OrderBilling?storeId={storeId}&orderId={orderId}"

			if(payment) {
				url = url.replace("OrderBilling", "OrderShippingPayment")
			}
			url = Utils.replaceStoreIdInUrl(it, url)
			url = url.replace("{orderId}", ".", ignoreCase = true )

			//add guest mail if exists for checkout
			if(asGuest) {
				// Inside this block, "it" is the email and shadows the context.
				email?.let {
					checkoutWebview?.addWebviewCookie("ef_guest_email", it)
					url += "&guest_email=${Uri.encode(it)}"
				}
				// forceGuest is only appended for guest checkouts.
				if(forcedGuest) {
					url += "&forceGuest=true"
				}
			}
			checkoutWebview?.loadUrl(url)
		}
	}

	/**
	 * Clearing GAME_BARCODE here means a later leaveCheckout finds no code to remove from the
	 * cart. The web view is hidden behind the progress view, and onPageView runs 10,000 ms later
	 * to pick the follow-up screen from bingo.
	 */
	override fun onCheckoutFinished(bingo: Boolean) {
		this.bingo = bingo
		context?.let {
			SharedPrefManager.saveStringToPreferences(it, "GAME_BARCODE", null)
		}
		Utils.showView(progressbar)
		checkoutWebview?.visibility = View.GONE
		checkoutWebview?.postDelayed({
			onPageView()
		}, TimeUnit.SECONDS.toMillis(10))
	}

	override fun onCheckoutEmpty() {
		activity?.finish()
		activity?.overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
	}

	override fun onReceivedError() {
		hadError = true
	}

	/**
	 * The profile-data-updated flag is always reset; the registered flag is reset unless
	 * authTarget is 0.
	 */
	override fun closeOverlay() {
		if(authTarget == null || authTarget != 0){
			SessionManager.getInstance().setProfileRegistered(false)
		}
		SessionManager.getInstance().setProfileDataUpdated(false)
	}

	override fun onProductDetailCalled(productId: String) {

	}

	/**
	 * Posted to the UI thread because loadCheckout touches views and the web view.
	 */
	override fun onReloadUrl() {
		activity?.runOnUiThread {
			loadCheckout()
		}
	}

	override fun onPageView() {
		val bingoButtonClicked = bingo
		bingoButtonClicked?.let {
			val bundle = Bundle()
			bundle.putString(ARG_EMAIL, email)
			// true opens the bingo screen and false opens the success screen; both receive the
			// email, and the app-rate overlay check follows either way.
			if(bingoButtonClicked) {
				addFragment(CheckoutBingoFragment.newInstance(bundle), "CheckoutBingoFragment")
			} else {
				addFragment(CheckoutSuccessFragment.newInstance(bundle), CheckoutSuccessFragment.TAG)
			}
			AppRateManager.getInstance().checkForAppRateOverlay()
		}
	}

	/**
	 * The blank page and the progress view cover the page while the login runs. withRegistration
	 * marks this login as ours, so only its result reloads the checkout.
	 */
	override fun onRegistrationComplete() {
		activity?.runOnUiThread{
			checkoutWebview?.loadUrl("about:blank")
			Utils.showView(progressbar)
		}
		withRegistration = true
		SessionManager.getInstance().setAuthListener(this)
		SessionManager.getInstance().startLogin()
	}

	/**
	 * A successful login after registration jumps straight to the shipping/payment step; the flag
	 * is cleared either way, so a later login is ignored.
	 */
	override fun onLoginComplete() {
		if(isAdded && withRegistration) {
			loadCheckout(true)
		}
		withRegistration = false
	}

	/**
	 * On failure, the billing step is reloaded instead, on the UI thread.
	 */
	override fun onLoginFailed(error: Throwable?) {
		if(isAdded && withRegistration) {
			activity?.runOnUiThread {
				loadCheckout()
			}
		}
		withRegistration = false
	}

	override fun onLogoutComplete() {}

	/**
	 * Builds a single-entry error list with this fragment as the click handler and leaves it
	 * hidden.
	 */
	private fun createErrorScreen() {
		recycler?.let {r ->
			r.layoutManager = LinearLayoutManager(activity)
			val cartErrorList = ArrayList<ErrorStateVM>()
			val sub = getString(R.string.checkout_error_loading_copy)
			val subOffline = getString(R.string.checkout_error_loading_copy_offline)
			val errorVM = ErrorStateVM(
				R.color.taltenex_green,
				R.drawable.keine_internetverbindung,
				R.style.ErrorStateButton_Cart,
				null,
				sub,
				subOffline,
				null,
				this,
				null,
				ErrorCase.ShopppingCartWeb
			)
			cartErrorList.add(errorVM)
			r.adapter = CartAdapter(cartErrorList, this)
			r.adapter?.notifyDataSetChanged()
			r.visibility = View.GONE
		}

	}

	override fun onDestroyView() {
		super.onDestroyView()
		leaveCheckout()
		_binding = null
	}

	/**
	 * Without credentials, cleanUpSession only runs from the promotion-removal callback, so it is
	 * skipped when no barcode is stored. With credentials, it runs directly.
	 */
	private fun leaveCheckout() {
		if(!SessionManager.getInstance().hasCredentials()) {
			removePromoCodeFromCart()
		} else {
			cleanUpSession()
		}
	}

	private fun cleanUpSession() {
		if (!clear) {
			clear = true
			// When reached with credentials, only hadError triggers the reset; from the removal
			// callback, the missing credentials always trigger it.
			if (hadError || !SessionManager.getInstance().hasCredentials()) {
				SessionManager.getInstance().cleanBoot(true)
				efWebClient?.clearListener()
			}
		}
	}

	private fun removePromoCodeFromCart() {
		context?.let {
			if(!SessionManager.getInstance().hasCredentials()) {
				// A null barcode ends here without any network call or session cleanup.
				SharedPrefManager.getStringFromPreferencesById(it, "GAME_BARCODE", null)?.let { barcode ->
					PromotionCodeService(it).removePromotionCodeFromCart(barcode) {
						cleanUpSession()
					}
				}
			}
		}
	}

	companion object {
		const val TAG = "CheckoutFragment"
		const val ARG_EMAIL = "ARG_EMAIL"
		const val ARG_GUEST = "ARG_GUEST"
		const val ARG_REGISTER = "ARG_REGISTER"
		const val ARG_GUEST_FORCED = "ARG_GUEST_FORCED"
		@JvmStatic
		fun newInstance(params: Bundle) = CheckoutFragment().apply {
			arguments = params
		}
	}
}
