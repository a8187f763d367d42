/*
 * Shows the stored bonus card in a Compose detail screen, lets the user copy it to the clipboard
 * and raises screen brightness while the fragment is shown. onCreateView sets toolbar styling and
 * then hands off to the tab base class. onViewCreated fills the compose view and then raises
 * brightness. The brightness found before the first raise is kept in currentValue and written back
 * in onDetach. brightnessSaved makes sure only the first raise after each attach records that
 * value.
 */
package de.taltenex.view.fragments.maintenance

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import de.taltenex.R
import de.taltenex.databinding.FragmentBonuscardBinding
import de.taltenex.features.bonuscard.presentation.BonusCardDetailScreen
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.fragments.bonuscard.FamilyCardViewModel
import de.taltenex.view.views.SnackBar
import timber.log.Timber

class MaintenanceBonusCardFragment : TabFragment() {
    private var _binding: FragmentBonuscardBinding? = null

    /**
     * Throws if read before bindViews has set _binding.
     */
    private val binding get() = _binding!!

    private val familyCardViewModel by viewModels<FamilyCardViewModel>()

    // Screen brightness read before it was last raised
    private var currentValue = 1f
    /**
     * Set when setBrightness first records currentValue, and cleared in onDetach once the window
     * has been restored.
     */
    private var brightnessSaved = false

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun setActionbarStyle() {
        context?.let {
            setColor(ContextCompat.getColor(it, R.color.overlay_primary))
            setToolbarTextColor(ContextCompat.getColor(it, R.color.taltenex_bluish_grey))
        }
        setTitle(getString(R.string.my_family_card))
        setLayout(R.layout.fragment_help)
        setMenuId(null)
        setHomeAsUpEnabled(true)
        setHomeAsClosedIcon(true)
    }

    // Only ever raises the brightness, never lowers it
    private fun setBrightness(brightness: Float = 0.8f) {
        try {
            activity?.let { activity ->
                val layoutParams = activity.window.attributes
                // Saved once per attach, so onDetach restores the level seen before it was raised.
                if (!brightnessSaved) {
                    currentValue = layoutParams.screenBrightness
                    brightnessSaved = true
                }
                // Example: at 0.5 the window goes to 0.8, and at 0.9 it stays 0.9. The "no
                // override" value of -1 is also below 0.8, so it gets raised.
                if (layoutParams.screenBrightness <= brightness) {
                    layoutParams.screenBrightness = brightness
                    // Assigning the params back is what makes the window apply the changed
                    // brightness.
                    activity.window.attributes = layoutParams
                }
            }
        } catch (e: Exception) {
            Timber.d("App has no WRITE_SETTINGS permission")
        }
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentBonuscardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Toolbar settings are made before delegating to the base class's view creation.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        // Restore the saved brightness directly, since setBrightness would not lower it
        try {
            // If there is no activity or window, nothing is restored and brightnessSaved stays
            // true. The next setBrightness then keeps the older saved value.
            activity?.window?.let { window ->
                window.attributes = window.attributes.apply { screenBrightness = currentValue }
                brightnessSaved = false
            }
        } catch (e: Exception) {
            Timber.d("App has no WRITE_SETTINGS permission")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow goes back, and the item is still passed to super, whose result is
        // returned.
        if (item.itemId == android.R.id.home) {
            goBack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing card becomes an empty string, so the screen still renders and the copy action
        // copies that string.
        val bonusCard = sessionManager.bonusCard.orEmpty()
        with(binding.composeView) {
            // The composition is disposed with the view tree's lifecycle, which follows the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                BonusCardDetailScreen(
                    bonusCard,
                    {
                        // The copy action puts the card value on the clipboard as plain text and
                        // confirms with an information snackbar.
                        val clipboard =
                            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("Ernsting's BonusCard", bonusCard)
                        clipboard.setPrimaryClip(clip)

                        showSnackBar(SnackBar.TYPE_INFORMATION, R.string.bonuscard_add_to_clipboard)
                    },
                    {},
                    {},
                    taltenexWhite,
                    false
                )
            }
        }
        // Runs after the content is set. If the view is recreated while the fragment stays
        // attached, the first saved value is kept because brightnessSaved is already true.
        setBrightness()
    }

    companion object {
        const val TAG = "MaintenanceBonusCardFragment"

        /**
         * Params, even null, are passed straight through as the fragment's arguments.
         */
        fun newInstance(params: Bundle?): MaintenanceBonusCardFragment {
            return MaintenanceBonusCardFragment().apply {
                arguments = params
            }
        }
    }
}
