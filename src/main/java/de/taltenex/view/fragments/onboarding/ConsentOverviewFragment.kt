/*
 * Shows the consent step of onboarding. Part of the copy text becomes a tappable link to a privacy
 * page, and three buttons either grant every tracking consent, grant only the first one, or move
 * on without setting anything. Both consent buttons walk TrackingManager's consent keys, call
 * setConsent for each key, then call saveConsent(false). All three buttons end by asking the host
 * OnBoardingActivity for the next step. Which privacy page opens depends on the STORE_ID
 * preference that the country step saves.
 */
package de.taltenex.view.fragments.onboarding

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentatix.lib.privacy.TCPrivacy
import de.taltenex.R
import de.taltenex.activities.OnBoardingActivity
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.view.fragments.BaseFragment

class ConsentOverviewFragment : BaseFragment() {

    companion object {
        fun newInstance() = ConsentOverviewFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_onboarding_consent_overview, container, false).apply {
        findViewById<TextView?>(R.id.copy)?.apply {
            val linkString = getString(R.string.onboarding_05_link)
            // The link is styled only when the localized link string occurs in the copy. indexOf
            // takes the first occurrence, so for copy "Read the privacy policy" and link "privacy
            // policy" both spans cover characters 9 to 23.
            if (text.contains(linkString)) {
                val start = text.indexOf(linkString)
                val disclaimer = SpannableString(text)
                disclaimer.setSpan(
                    object : ClickableSpan() {

                        override fun onClick(widget: View) {
                            // An unset STORE_ID falls back to 10151, so before a country is chosen
                            // the first page is used. Any other stored value, such as 10152, opens
                            // the second page.
                            val link: String = if (SharedPrefManager.getStringFromPreferencesById(widget.context, "STORE_ID", "10151") == "10151") {
                                "https://images.shop.example/app/datenschutz-app-de.html"
                            } else {
                                "https://images.shop.example/app/datenschutz-app-at.html"
                            }
                            showWebActivity("idPrivacy", getString(R.string.profile_legal_privacy), link)
                            TCPrivacy.getInstance().statViewPrivacyPoliciesFromPrivacyCenter()
                        }
                    },
                    start,
                    start + linkString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                disclaimer.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(inflater.context, R.color.taltenex_bluish_grey)),
                    start,
                    start + linkString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = disclaimer
            }
            // This is set even when no link was found; without LinkMovementMethod the
            // ClickableSpan would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        findViewById<View?>(R.id.next_confirm)?.setOnClickListener {
            TrackingManager.getInstance(this@ConsentOverviewFragment.context)?.apply {
                // consentKeys is an iterator that is consumed here, so every key it yields is set
                // to true. If the manager or the keys are null, nothing is saved, yet the step
                // still advances.
                consentKeys?.let { keys ->
                    while (keys.hasNext()) {
                        keys.next().let { key ->
                            setConsent(key, true)
                        }
                    }
                }
                saveConsent(false)
            }
            (activity as? OnBoardingActivity)?.openNextFragment()
        }

        findViewById<View?>(R.id.only_necessary)?.setOnClickListener {
            TrackingManager.getInstance(this@ConsentOverviewFragment.context)?.apply {
                // Only the first consent key is granted, all others are revoked
                var first = true
                // Because first flips after the first key, the iteration order of the keys decides
                // which consent stays granted; for keys A, B, C only A is granted and B and C are
                // revoked.
                consentKeys?.let { keys ->
                    while (keys.hasNext()) {
                        keys.next().let { key ->
                            if (first) {
                                setConsent(key, true)
                                first = false
                            } else {
                                setConsent(key, false)
                            }
                        }
                    }
                }
                saveConsent(false)
            }
            (activity as? OnBoardingActivity)?.openNextFragment()
        }

        // Leaves all consents untouched and only advances.
        findViewById<View?>(R.id.next_manual)?.setOnClickListener {
            (activity as? OnBoardingActivity)?.openNextFragment()
        }

    }
}
