/*
 * Shows the country choice of onboarding and saves it as the STORE_ID preference, which the
 * consent step reads to pick its privacy page. If the country layout fails to inflate, an
 * incompatibility layout is shown instead. Its text and button depend on whether the installed
 * Play Store version code reaches WORKING_PLAYSTORE_VERSION. Tapping a country row updates both
 * radio buttons and selection, and the confirm button saves it, logs out the current session and
 * advances.
 */
package de.taltenex.view.fragments.onboarding

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.pm.PackageInfoCompat
import de.taltenex.R
import de.taltenex.activities.OnBoardingActivity
import de.taltenex.components.HxButton
import de.taltenex.model.singletons.DeviceManager
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import de.taltenex.view.fragments.BaseFragment

class CountrySelectionFragment : BaseFragment() {

    /**
     * Defaults to 10151, so confirming without tapping a row stores the same value as the DE row.
     */
    private var selection = "10151"

    companion object {

        const val WORKING_PLAYSTORE_VERSION = 81302300

        fun newInstance() = CountrySelectionFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Any exception while inflating the country layout switches to the incompatibility layout.
        // The later lookups use nullable views, so the setup meant for the other layout is skipped
        // when its views are absent.
        val view = try {
            inflater.inflate(R.layout.fragment_onboarding_country, container, false)
        } catch (e: java.lang.Exception) {
            inflater.inflate(R.layout.fragment_incompatible, container, false)
        }
        // The header height is grid_40 in pixels plus the status bar height.
        view.findViewById<RelativeLayout>(R.id.relativeLayoutWelle)?.layoutParams?.height = resources.getDimensionPixelSize(R.dimen.grid_40) + DeviceManager.getInstance().statusBarHeight

        // Version code of the installed Play Store app, 0 if unknown
        val versionCode = try {
            // A missing package, a null context or a null info all end as 0L, which is below the
            // threshold and so is treated like an outdated Play Store.
            val info = context?.packageManager?.getPackageInfo("com.android.vending", 0)
            info?.let { PackageInfoCompat.getLongVersionCode(it) }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: 0L
        view.findViewById<TextView?>(R.id.incompatible_text)?.apply {
            if (versionCode < WORKING_PLAYSTORE_VERSION) {
                setText(R.string.app_error_incompatible_settings_text)
            }
        }
        view.findViewById<HxButton?>(R.id.incompatible_button)?.apply {
            if (versionCode < WORKING_PLAYSTORE_VERSION) {
                setText(R.string.app_error_button_title_deviceSettings)
            }
            setOnClickListener {
                // With a recent enough Play Store the button opens the store; otherwise it opens
                // the system app details screen for the package de.taltenex.
                if (versionCode >= WORKING_PLAYSTORE_VERSION) {
                    Utils.gotoPlayStore(this@CountrySelectionFragment.context)
                } else {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:de.taltenex")
                    this@CountrySelectionFragment.startActivity(intent)
                }
            }
        }

        val radioDE: RadioButton? = view.findViewById(R.id.radio_button_de)
        val radioAT: RadioButton? = view.findViewById(R.id.radio_button_at)
        view.findViewById<View?>(R.id.selection_de)?.setOnClickListener {
            radioDE?.isChecked = true
            radioAT?.isChecked = false
            selection = "10151"
        }
        view.findViewById<View?>(R.id.selection_at)?.setOnClickListener {
            radioDE?.isChecked = false
            radioAT?.isChecked = true
            selection = "10152"
        }

        view.findViewById<HxButton?>(R.id.next_confirm)?.setOnClickListener {
            saveStore()
            (activity as OnBoardingActivity).openNextFragment()
        }

        return view
    }

    /**
     * Saves and logs out only when the fragment still has a context. The logout runs on every
     * confirm, even if the stored value did not change.
     */
    private fun saveStore() {
        context?.apply {
            SharedPrefManager.saveStringToPreferences(this, "STORE_ID", selection)
            SessionManager.getInstance().logout(null)
        }
    }
}
