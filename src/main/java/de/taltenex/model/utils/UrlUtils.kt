/*
 * Resolves the shop, image and store-finder base URLs and lets a test screen switch the backend
 * environment. The chosen environment name is kept in shared preferences under BASE_URL_NAME.
 * getSelectedEnvironmentPosition maps that name back to a dropdown position, and switchEnvironment
 * writes it through saveEnvironment. Store-finder URLs pick a host by environment name and fill
 * the {locale} placeholder with the country code from Utils. Switching saves the preferences,
 * reconfigures the session's brazeManager and then logs the user out after a short delay.
 */
package de.taltenex.model.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import de.taltenex.R
import de.taltenex.features.core.common.Stores
import de.taltenex.model.singletons.SessionManager
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object UrlUtils {

    fun getSelectedEnvironmentPosition(context: Context?): Int {
        context?.let {
            // The positions are Live 0, Preprod 1 and Dev 2, and the comparison ignores case. Any
            // other stored name gives 3, including the "?" default when nothing was saved. A null
            // context gives 0.
            when(SharedPrefManager.getStringFromPreferencesById(it, "BASE_URL_NAME", "?")?.lowercase(Locale.ROOT)) {
                "Live".lowercase(Locale.ROOT) -> { return 0 }
                "Dev".lowercase(Locale.ROOT) -> { return 2 }
                "Preprod".lowercase(Locale.ROOT) -> { return 1 }
                else -> { return 3 }
            }
        }
        return 0
    }

    fun getBaseUrl(context: Context?): String {
        var baseUrl = ""
        if (baseUrl.isEmpty()) {
            baseUrl = "https://www.{locale}.shop.example/"
        }
        // Without a context, the country falls back to Stores.DE.code. The placeholder is replaced
        // ignoring case.
        val country = context?.run { Utils.getCountryCode(this) } ?: Stores.DE.code
        return baseUrl.replace("{locale}", country, true)
    }

    fun getImageBaseUrl(context: Context?): String {
        val imageBaseUrl: String = ""

        return if (imageBaseUrl.isEmpty()) "https://images.shop.example" else imageBaseUrl
    }

    fun getStoreFinderApiBaseUrl(context: Context): String {
        // An unrecognised environment name uses the same host as Live.
        val baseUrl = when (Utils.getLowercaseBasename(context)) {
            "Live".lowercase(Locale.ROOT) -> "https://store-locator.{locale}.shop.example/api/"
            "Dev".lowercase(Locale.ROOT) -> "https://store-locator.dev.{locale}.shop.example/api/"
            "Preprod".lowercase(Locale.ROOT) -> "https://store-locator.preprod.{locale}.shop.example/api/"
            else -> "https://store-locator.{locale}.shop.example/api/"
        }
        return baseUrl.replace("{locale}", Utils.getCountryCode(context), true)
    }

    @SuppressLint("InflateParams")
    fun switchEnvironment(context: Context?, selected: Int, sessionManager: SessionManager, onLogoutCompleted: () -> Unit): Boolean {
        context?.let {
            val environmentNames = arrayOf(
                it.resources.getString(R.string.profile_testcenter_environment_dropdown_0),
                it.resources.getString(R.string.profile_testcenter_environment_dropdown_2),
                it.resources.getString(R.string.profile_testcenter_environment_dropdown_3),
                it.resources.getString(R.string.profile_testcenter_environment_dropdown_5)
            )
            // selected indexes the four dropdown entries, so values outside 0..3 throw. The
            // resource strings must equal the literals below for a branch to match.
            val environmentName = environmentNames[selected]

            var selectedEnvironment: String? = null
            var selectedImageBaseUrl = getImageBaseUrl(context) // Default selected image base url

            when (environmentName) {
                "Live" -> {
                    selectedEnvironment = "Live"
                    selectedImageBaseUrl = "https://images.shop.example"
                }
                "Preprod" -> {
                    selectedEnvironment = "Preprod"
                    selectedImageBaseUrl = "https://images.shop.example"
                }
                "Dev" -> {
                    selectedEnvironment = "Dev"
                    selectedImageBaseUrl = "https://images-preprod.shop.example"
                }
                "Andere Umgebung" -> {
                    // Pre-fills the dialog with the last saved custom URL, or with empty text.
                    val baseUrlDynamic = SharedPrefManager.getStringFromPreferencesById(it,
                        "CUSTOM_BASE_URL", "")

                    val view: View =
                        LayoutInflater.from(it).inflate(R.layout.custom_environment, null)

                    val et = view.findViewById<EditText>(R.id.editText)?.apply {
                        setText(baseUrlDynamic)
                    }

                    val builder: AlertDialog.Builder = AlertDialog.Builder(it)
                    builder.apply {
                        setTitle(R.string.profile_settings_environment_dialog_title)
                        setView(view)
                        setPositiveButton(android.R.string.ok) { dialog, which ->
                            val customText = et?.text?.toString()
                            // Only non-empty input is saved and applied. An empty entry leaves
                            // every preference unchanged.
                            if (customText != null && !TextUtils.isEmpty(customText)) {
                                SharedPrefManager.saveStringToPreferences(
                                    context,
                                    "CUSTOM_BASE_URL",
                                    customText
                                )
                                selectedEnvironment = "Andere Umgebung"
                                selectedImageBaseUrl = "https://images.shop.example"
                                saveEnvironment(context, selectedEnvironment!!, selectedImageBaseUrl, sessionManager, onLogoutCompleted)
                            }
                        }
                        setNegativeButton(android.R.string.cancel, null)
                    }

                    val dialog: AlertDialog = builder.create()
                    dialog.show()

                    // Returns false at once, because the switch happens later, if at all, when OK
                    // is pressed. Callers therefore cannot learn the outcome from the return
                    // value.
                    return false
                }
            }

            // A name that matches no branch leaves selectedEnvironment null, so nothing is saved
            // and false is returned.
            selectedEnvironment?.let { env ->
                saveEnvironment(context, env, selectedImageBaseUrl, sessionManager, onLogoutCompleted)
                return true
            }
        }
        return false
    }

    /**
     * Persists the environment name and image URL, then reconfigures brazeManager and schedules
     * the logout.
     */
    private fun saveEnvironment(context: Context, environment: String, imageBaseUrl: String, sessionManager: SessionManager, onLogoutCompleted: () -> Unit) {
        SharedPrefManager.saveStringToPreferences(context, "BASE_URL_NAME", environment)
        SharedPrefManager.saveStringToPreferences(context, "BASE_IMAGE_URL", imageBaseUrl)
        sessionManager.brazeManager.reconfigure()
        // A new Main-thread scope not tied to any lifecycle waits 400 ms before logout and passes
        // onLogoutCompleted along.
        CoroutineScope(Dispatchers.Main).launch {
            delay(400)
            sessionManager.logout(onLogoutCompleted = onLogoutCompleted)
        }
    }
}
