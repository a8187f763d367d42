/*
 * Shows the bonus card authentication choices and sends each button to its next screen, forwarding
 * the authentication target from the fragment's arguments. onCreateView first hands the toolbar
 * colours, title, layout id and navigation settings to the base class. onViewCreated then reads
 * the target, wires the buttons and reports a page view. The tracked flag is shared by trackView
 * and onPause, so a view is reported once per visible session even though both onViewCreated and
 * onStart ask for it.
 */
package de.taltenex.view.fragments.bonuscard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import de.taltenex.MainApplication
import de.taltenex.R
import de.taltenex.databinding.FragmentBonuscardAuthOptionsBinding
import de.taltenex.view.fragments.authentication.LoginFragment
import de.taltenex.view.fragments.authentication.RegisterFragment

class BonusCardAuthFragment : BaseBonusCardFragment() {
    private var _binding: FragmentBonuscardAuthOptionsBinding? = null
    /**
     * Valid only between bindViews and onDestroyView; reading it outside that window throws,
     * because _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Stays null when the fragment has no arguments; otherwise it is set in onViewCreated and
     * forwarded to whichever screen a button opens.
     */
    var authTarget: Int? = null
    var tracked = false

    companion object {
        val TAG: String = BonusCardAuthFragment::class.java.simpleName

        fun newInstance(params: Bundle) =
            BonusCardAuthFragment().apply {
                arguments = params
            }
    }

    override fun bindViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        _binding = FragmentBonuscardAuthOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Called before delegating to the base onCreateView, so the layout id and toolbar settings
        // are already in place when that call runs.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is missing, so authTarget is then 0 rather than null,
            // and the register button takes the RegisterFragment path.
            authTarget = it.getInt("ARG_AUTHENTICATION_TARGET")
        }
        initView()
        trackView()
    }

    override fun onStart() {
        super.onStart()
        // On first display, onViewCreated has already tracked and set the flag, so this call sends
        // nothing; after onPause clears the flag, the next onStart reports the view again.
        trackView()
    }

    override fun onPause() {
        super.onPause()
        this.tracked = false
    }

    override fun onResume() {
        super.onResume()
        onUpdate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding while the fragment itself may outlive its view.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                goBack()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun setActionbarStyle() {
        context?.let { ctx ->
            setColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.overlay_primary
                )
            )
            setToolbarTextColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.taltenex_bluish_grey
                )
            )
        }

        setTitle(getString(R.string.toolbar_title_authentication))
        setLayout(R.layout.fragment_bonuscard_auth_options)
        setMenuId(null)
        setHomeAsUpEnabled(true)
        setHomeAsClosedIcon(true)
    }

    private fun initView() {
        binding.registerButton?.setOnClickListener {
            // target 2 skips registration and opens the bonus card options directly
            if (authTarget == 2) {
                gotoBonusCard()
            } else {
                val args = Bundle()
                // The target is forwarded only when it is known; with a null target the register
                // screen gets an empty bundle.
                authTarget?.let {
                    args.putInt("ARG_AUTHENTICATION_TARGET", it)
                }
                addFragment(RegisterFragment.newInstance(args), "RegisterFragment")
            }
        }
        binding.loginButton.setOnClickListener {
            val args = Bundle()
            authTarget?.let {
                args.putInt("ARG_AUTHENTICATION_TARGET", it)
            }
            addFragment(LoginFragment.newInstance(args), "LoginFragment")
        }
        binding.getBonusCardButton.setOnClickListener {
            showBonusCardHowToActivity()
        }
    }

    private fun gotoBonusCard() {
        val args = Bundle()
        // The back-arrow flag is set only together with a target. With a null target,
        // BonusCardSwitchFragment reads false and passes true to setHomeAsClosedIcon.
        authTarget?.let {
            args.putInt("ARG_AUTHENTICATION_TARGET", it)
            args.putBoolean("ARG_WITH_BACK_ARROW", true)
        }
        addFragment(BonusCardSwitchFragment.newInstance(args), BonusCardSwitchFragment.TAG)
    }

    private fun trackView() {
        val app = activity?.application as? MainApplication
        // Sends only when tracking is enabled and this view has not been reported since the last
        // pause. If no tracking manager is returned, tracked stays false and a later call tries
        // again.
        if (app?.checkTracking() == true && !tracked) {
            getTrackingManager()?.apply {
                val trackingMap: HashMap<String, String> = HashMap()
                val pageCat =
                    arrayListOf(
                        "Profil",
                        "Jahreskarte anmelden"
                    )
                trackingMap["env_template"] = "Jahreskarte"
                trackingMap["page_cat1"] = "Jahreskarte"
                trackingMap["page_cat2"] =
                    "Jahreskarte anmelden"
                trackDefaultPageCategoryPath(trackingMap, pageCat)
                trackingMap["page_name"] =
                    "Jahreskarte_anmelden"
                trackingMap["page_cat_id"] =
                    "Jahreskarte_anmelden"
                trackingMap["econda_page_cat_id"] =
                    "Jahreskarte_anmelden"
                sendViewData(trackingMap)
                this@BonusCardAuthFragment.tracked = true
            }
        }
    }
}
