/*
 * Shows a server error screen with one of two headline and copy texts, chosen by the
 * ARG_MAINTENANCE flag that newInstance puts into the arguments. Each time the view is created it
 * records an event time through BadEventManager. When a bonus card number is stored, a button
 * pushes MaintenanceBonusCardFragment onto the back stack. Clicks on rows tagged with a
 * ListRowSelectorVM switch the environment and show the activity's progress overlay, and the later
 * logout callback shuts the app down.
 */
package de.taltenex.view.fragments.maintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.core.view.isVisible
import de.taltenex.R
import de.taltenex.databinding.FragmentMaintenanceBinding
import de.taltenex.model.singletons.BadEventManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.listener.AuthenticationListener
import de.taltenex.view.fragments.BaseFragment
import de.taltenex.view.viewmodels.ListRowSelectorVM
import timber.log.Timber

class MaintenanceFragment : BaseFragment(), OnClickListener, AuthenticationListener {

    private var _binding: FragmentMaintenanceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Looked up from the activity in initView, so it is null before that. It is shown during an
     * environment switch and handed to shutDownApp.
     */
    var progressOverlay: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, including when the fragment returns from the back stack.
        BadEventManager.getInstance().saveBadEventTime()
        _binding = FragmentMaintenanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both give false, so the 500 texts show; only an
        // explicit true selects the 503 texts.
        val isMaintenance = arguments?.getBoolean(ARG_MAINTENANCE) == true
        initView(isMaintenance)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                goBack()
            }
        }
        // Home triggers back navigation, and the item is still passed on to the superclass, whose
        // result is returned.
        return super.onOptionsItemSelected(item)
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    override fun onClick(view: View?) {
        Timber.d("onClick")
        val tag = view?.tag
        if (tag is ListRowSelectorVM) {
            // Passing this registers the fragment for the authentication callbacks. The overlay is
            // shown only when switchEnvironment reports that a different environment was chosen.
            val newEnvironmentWasSelected = Utils.switchEnvironment(context, tag.position, this)
            if (newEnvironmentWasSelected) {
                Utils.showView(progressOverlay)
            }
        }
    }

    private fun initView(isMaintenance: Boolean) {
        // A detached fragment returns here, leaving the layout's default texts and button state
        // untouched.
        val activity = activity ?: return

        progressOverlay = activity.findViewById(R.id.progressView)
        if (isMaintenance) {
            binding.maintenanceHeadline.text = getString(R.string.maintenance_screen_503_headlne)
            binding.maintenanceCopy.text = getString(R.string.maintenance_screen_503_copy)
        } else {
            binding.maintenanceHeadline.text = getString(R.string.maintenance_screen_500_headline)
            binding.maintenanceCopy.text = getString(R.string.maintenance_screen_500_copy)
        }

        binding.serverSwitchButton?.visibility = View.GONE

        val numberBonuscard =
            SharedPrefManager.getStringFromPreferencesById(activity, "BONUSCARD_NUMBER", null)
        // Both null and an empty string hide the button.
        if (numberBonuscard.isNullOrEmpty()) {
            binding.bonuscardButton.isVisible = false
        } else {
            binding.bonuscardButton.isVisible = true
            binding.bonuscardButton.setOnClickListener {
                val params = Bundle()
                val fragment = MaintenanceBonusCardFragment.newInstance(params)
                val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                // The order is enter, exit, pop enter, pop exit, so going back slides the screens
                // the opposite way.
                fragmentTransaction.setCustomAnimations(
                    R.anim.anim_slide_in_right,
                    R.anim.anim_slide_out_left,
                    R.anim.anim_slide_in_left,
                    R.anim.anim_slide_out_right
                )
                fragmentTransaction.replace(
                    R.id.contentContainer,
                    fragment,
                    "MaintenanceBonusCardFragment"
                )
                fragmentTransaction.addToBackStack("MaintenanceBonusCardFragment")
                // The commit is also allowed after the activity saved its state; such a
                // transaction can be lost if the activity is later restored.
                fragmentTransaction.commitAllowingStateLoss()
            }
        }
    }

    private fun addEnvironmentSheet(view: View) {
        addEnvironmentBottomSheet(Utils.getSelectedEnvironmentPosition(context), this)
    }

    private fun updateServerSwitchText() {
        val environments =
            resources.getStringArray(R.array.profile_settings_environment_dropdown)
        val environment = environments[Utils.getSelectedEnvironmentPosition(context)]
        binding.serverSwitchButton.text =
            String.format(resources.getString(R.string.debug_server_switch), environment)
    }

    override fun onLogoutComplete() {
        // Reached after a successful environment switch, because this fragment was passed as the
        // listener.
        Utils.shutDownApp(context, progressOverlay)
    }
    override fun onLoginComplete() {} // not needed here

    override fun onLoginFailed(exception: Throwable?) {} // not needed here

    companion object {
        const val TAG = "MaintenanceFragment"
        const val ARG_MAINTENANCE = "ARG_MAINTENANCE"
        /**
         * The bundle may be null, which leads to the 500 texts.
         */
        fun newInstance(bundle: Bundle?): MaintenanceFragment {
            val maintenanceFragment = MaintenanceFragment()
            maintenanceFragment.arguments = bundle
            return maintenanceFragment
        }
    }
}
