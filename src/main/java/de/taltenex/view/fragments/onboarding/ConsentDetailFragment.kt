/*
 * Builds the onboarding consent screen. It makes the privacy link inside the copy text tappable
 * and lists one switch row per tracking category from trackingManager.consentKeys. Each row's
 * initial state is pushed into the tracking manager right away. Switch taps come back through
 * onClick and update single consents. "Confirm" saves the current choices, while "accept all"
 * first sets every key to true; both then ask OnBoardingActivity to open the next fragment.
 */
package de.taltenex.view.fragments.onboarding

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import de.taltenex.R
import de.taltenex.activities.OnBoardingActivity
import de.taltenex.model.adapter.ProfileAdapter
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.view.fragments.BaseFragment
import de.taltenex.view.shared.ListDividerItemDecoration
import de.taltenex.view.viewmodels.ListSwitchEntryVM

class ConsentDetailFragment : BaseFragment(), OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(
                R.layout.fragment_onboarding_consent_details, container, false)

        // privacy link inside the copy text
        var tv = contentView.findViewById<TextView>(R.id.copy)
        // The link is set up only if the layout has the copy view.
        if (tv != null) {
            val imprintLink= getString(R.string.onboarding_06_link)
            val span = tv.text
            // If the link text is absent, no span is added, but the movement method is still set
            // below.
            if (span.contains(imprintLink)) {
                // Only the first occurrence is linked. For example, copy "Read our privacy policy"
                // with link "privacy policy" gives start 9 and end 23 (exclusive).
                val start = span.indexOf(imprintLink)
                val end = start + imprintLink.length
                val ss = SpannableString(tv.text)
                ss.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // A missing preference defaults to the same value it is compared with, so
                        // it selects the first page.
                        val storeId = SharedPrefManager.getStringFromPreferencesById(
                            widget.context, "STORE_ID", "10151")
                        val url = if (storeId == "10151")
                            "https://images.retailer.example/app/datenschutz-app-de.html"
                        else
                            "https://images.retailer.example/app/datenschutz-app-at.html"
                        showWebActivity("idPrivacy", getString(R.string.profile_legal_privacy), url)
                        trackOpenWeviewView()
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // set colour to a "link colour"
                val linkColor = ContextCompat.getColor(inflater.context, R.color.taltenex_bluish_grey)
                ss.setSpan(ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = ss
            }
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            tv.movementMethod = LinkMovementMethod.getInstance()
        }

        val listData = ArrayList<ListSwitchEntryVM>()
        // list of data, the first category is always switched on
        context?.let { ctx ->
            val consentKeys = trackingManager?.consentKeys
            // It is false only for the first key: that row is forced on, and the fifth constructor
            // argument is false for it. For example, keys [11, 12, 13] with no stored prefs give
            // states true, false, false.
            var needNewListValue = false

            consentKeys?.forEach {
                val label = getTrackCatHeadline(ctx, it)
                val description = getTrackCatCopy(ctx, it)
                // Reads keys such as "PRIVACY_CAT_12", with false as the default.
                val state = SharedPrefManager.getBooleanFromPreferencesById(
                    inflater.context, "PRIVACY_CAT_$it", false) || !needNewListValue
                listData += ListSwitchEntryVM(
                    it.toString(), label, description, state, needNewListValue)
                // Applies every displayed state immediately, so pressing confirm without touching
                // any switch saves exactly what is shown.
                trackingManager?.setConsent(it, state)
                needNewListValue = true
            }
        }

        // list with adapter
        val rvConsentData = contentView.findViewById<RecyclerView>(R.id.consent_data)
        rvConsentData?.apply {
            addItemDecoration(ListDividerItemDecoration(this@ConsentDetailFragment.resources))
            // The fragment is the click listener, so switch taps arrive in onClick below.
            adapter = ProfileAdapter(listData, this@ConsentDetailFragment, null)
            layoutManager = LinearLayoutManager(inflater.context)
        }

        var b = contentView.findViewById<View>(R.id.next_confirm)
        b?.setOnClickListener {
            // Saves whatever consents the list setup and later switch taps have set on the
            // manager.
            trackingManager?.saveConsent(fromBackground = false)
            val activity = activity
            if (activity is OnBoardingActivity) {
                activity.openNextFragment()
            }
        }

        b = contentView.findViewById(R.id.next_all)
        b?.setOnClickListener {
            // Fetches the manager through TrackingManager.getInstance instead of the inherited
            // trackingManager property.
            val trackingManager = TrackingManager.getInstance(context)
            trackingManager?.apply {
                consentKeys.forEach { setConsent(it, true) }
                saveConsent(fromBackground = false)
            }
            val activity = activity
            if (activity is OnBoardingActivity) {
                activity.openNextFragment()
            }
        }

        return contentView
    }

    private fun getTrackCatHeadline(context: Context, cat: Int): String {
        // Category numbers other than 11, 12 and 13 get an empty headline, and likewise an empty
        // copy below.
        return when (cat) {
            CATEGORY_ANALYSE -> context.resources.getString(R.string.profile_settings_privacy_headline_11)
            CATEGORY_MARKETING -> context.resources.getString(R.string.profile_settings_privacy_headline_12)
            CATEGORY_ESSENTIAL -> context.resources.getString(R.string.profile_settings_privacy_headline_13)
            else -> ""
        }
    }

    private fun getTrackCatCopy(context: Context, cat: Int): String {
        return when (cat) {
            CATEGORY_ANALYSE -> context.resources.getString(R.string.profile_settings_privacy_copy_11)
            CATEGORY_MARKETING -> context.resources.getString(R.string.profile_settings_privacy_copy_12)
            CATEGORY_ESSENTIAL -> context.resources.getString(R.string.profile_settings_privacy_copy_13)
            else -> ""
        }
    }

    override fun onClick(view: View?) {
        if (view is SwitchMaterial) {
            val value = view.tag
            if (value is String) {
                // Only SwitchMaterial views with a String tag are handled; toInt throws
                // NumberFormatException if the tag is not numeric.
                trackingManager?.setConsent(value.toInt(), view.isChecked)
            }
        }
    }

    private fun trackOpenWeviewView() {
        trackingManager?.apply {
            val dataMap = HashMap<String, String>()
            // The first path element also serves as env_template.
            val pathHierarchy = arrayListOf("Profil", "Rechtliche Informationen", "Jahreskarte")
            dataMap["env_template"] = pathHierarchy[0]
            trackPageCatFromPath(dataMap, pathHierarchy)
            trackDefaultPageCategoryPath(dataMap, pathHierarchy)
            // The page fields are written after the two path helpers have filled the same map,
            // then everything is sent in one call.
            dataMap["page_name"] = "Rechtliche Informationen"
            dataMap["page_cat_id"] = "Rechtliche Informationen"
            dataMap["econda_page_cat_id"] = "Rechtliche Informationen"
            sendViewData(dataMap)
        }
    }

    companion object {
        private const val CATEGORY_ANALYSE = 11
        private const val CATEGORY_MARKETING = 12
        private const val CATEGORY_ESSENTIAL = 13

        fun newInstance(): ConsentDetailFragment {

            return ConsentDetailFragment()
        }
    }
}
