/*
 * Offers a choice between adding an existing bonus card and creating a digital one, opening
 * BonusCardAddFragment or BonusCardAddDigitalFragment and forwarding the authentication target.
 * The arguments read in onViewCreated set the target and whether the toolbar shows a back arrow.
 * setActionbarStyle runs in onCreateView before those arguments are read, and again in onResume,
 * so the second call applies the flag. Page views go through trackView, guarded by a tracked flag
 * that onPause clears.
 */
package de.taltenex.view.fragments.bonuscard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import de.taltenex.MainApplication
import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.databinding.FragmentBonuscardSwitchBinding

class BonusCardSwitchFragment : BaseBonusCardFragment() {
    private var _binding: FragmentBonuscardSwitchBinding? = null
    /**
     * Valid only between bindViews and onDestroyView, since _binding is null outside that window.
     */
    private val binding get() = _binding!!
    private var authTarget: Int? = null
    private var tracked = false
    /**
     * Read from ARG_WITH_BACK_ARROW. False, the default, makes setActionbarStyle ask for the
     * closed icon.
     */
    var withBackArrow = false

    companion object {
        val TAG: String = BonusCardSwitchFragment::class.java.simpleName

        fun newInstance(params: Bundle) =
            BonusCardSwitchFragment().apply {
                arguments = params
            }
    }

    override fun bindViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        _binding = FragmentBonuscardSwitchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // getInt yields 0 when the target key is absent, so authTarget is null only when there
            // are no arguments.
            authTarget = it.getInt("ARG_AUTHENTICATION_TARGET")
            withBackArrow = it.getBoolean("ARG_WITH_BACK_ARROW")
        }
        // Buttons are looked up by id with safe calls, so a layout without one of them simply gets
        // no listener.
        view.findViewById<HxButton?>(R.id.card_add)?.setOnClickListener {
            val args = Bundle()
            // The back-arrow flag travels only with a known target; a null target leaves the next
            // screen an empty bundle. The same holds for the create button below.
            authTarget?.let {
                args.putInt("ARG_AUTHENTICATION_TARGET", it)
                args.putBoolean("ARG_WITH_BACK_ARROW", true)
            }
            addFragment(BonusCardAddFragment.newInstance(args), BonusCardAddFragment.TAG)
        }
        view.findViewById<HxButton?>(R.id.card_create)?.setOnClickListener {
            val args = Bundle()
            authTarget?.let {
                args.putInt("ARG_AUTHENTICATION_TARGET", it)
                args.putBoolean("ARG_WITH_BACK_ARROW", true)
            }
            addFragment(BonusCardAddDigitalFragment.newInstance(args), BonusCardAddDigitalFragment.TAG)
        }
        view.findViewById<TextView>(R.id.getBonusCardButton)?.setOnClickListener {
            showBonusCardHowToActivity()
        }
        trackView()
    }

    override fun onStart() {
        super.onStart()
        // On first display, the call in onViewCreated has already set the flag, which stops a
        // second report; after a pause, the next onStart sends again.
        trackView()
    }

    override fun onPause() {
        super.onPause()
        this.tracked = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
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

    override fun onResume() {
        super.onResume()
        // Repeated here because the call in onCreateView ran while withBackArrow was still false.
        // This call uses the value from the arguments: with ARG_WITH_BACK_ARROW true,
        // setHomeAsClosedIcon receives false.
        setActionbarStyle()
        onUpdate()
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

        setTitle(getString(R.string.toolbar_title_bonuscard_add))
        setLayout(R.layout.fragment_bonuscard_switch)
        setMenuId(null)
        setHomeAsUpEnabled(true)
        setHomeAsClosedIcon(!withBackArrow)
    }

    private fun trackView() {
        val app = activity?.application as? MainApplication
        // Sends only when tracking is enabled and this view has not been reported since the last
        // pause.
        if (app?.checkTracking() == true && !tracked) {
            getTrackingManager()?.apply {
                val trackingMap: HashMap<String, String> = HashMap()
                val pageCat =
                    arrayListOf(
                        "Profil",
                        "Jahreskarten Weiche"
                    )
                trackingMap["env_template"] = "Jahreskarte"
                trackingMap["page_cat1"] = "Jahreskarte"
                trackingMap["page_cat2"] = "Jahreskarten Weiche"
                trackDefaultPageCategoryPath(trackingMap, pageCat)
                trackingMap["page_name"] =
                    "Jahreskarte_Weiche"
                trackingMap["page_cat_id"] =
                    "Jahreskarte_Weiche"
                trackingMap["econda_page_cat_id"] =
                    "Jahreskarte_Weiche"
                sendViewData(trackingMap)
                // Set only after the data is sent inside the apply block, so if no tracking
                // manager is returned the flag stays false and the next call tries again.
                this@BonusCardSwitchFragment.tracked = true
            }
        }
    }
}
