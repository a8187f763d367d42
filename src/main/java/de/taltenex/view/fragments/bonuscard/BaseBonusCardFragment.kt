/*
 * An abstract base that gives bonus card fragments two helpers built on FormFragment. One opens
 * the how-to activity with a slide-up animation and records a help page view. The other turns a
 * TextView into an underlined privacy link whose click picks a privacy URL by the stored store id,
 * opens it in a web activity and records that opening. Tracking goes through trackingManager and
 * is skipped when it is null.
 */
package de.taltenex.view.fragments.bonuscard

import android.app.ActivityOptions
import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import de.taltenex.R
import de.taltenex.activities.bonuscard.BonusHowToActivity
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.view.fragments.authentication.FormFragment

abstract class BaseBonusCardFragment : FormFragment() {

    protected fun showBonusCardHowToActivity() {
        val bonuscardIntent = Intent(context, BonusHowToActivity::class.java)
        val options = ActivityOptions.makeCustomAnimation(
            context,
            R.anim.anim_slide_up,
            R.anim.anim_stay
        )
        // The activity starts only when a context exists, but trackView on the next line runs
        // either way.
        context?.let { it.startActivity(bonuscardIntent, options.toBundle()) }
        trackView()
    }

    /**
     * Prepares privacy link and assigns it to the given textview.
     * @param view the view to assign the privacy link to
     */
    protected fun setupPrivacyLink(view: TextView) {
        val privacyLinkText: String = getString(R.string.bonuscard_add_privacy_link)
        val content: SpannableString = SpannableString(privacyLinkText)
        // The underline spans the whole link text, from index 0 to its length.
        content.setSpan(UnderlineSpan(), 0, privacyLinkText.length, 0)
        view.text = content
        // The store id is read on every click rather than once at setup, so a later change to the
        // preference applies to the next click.
        view.setOnClickListener(View.OnClickListener { v ->
            val storeId: String = SharedPrefManager.getStringFromPreferencesById(
                v.context,
                "STORE_ID",
                "10151"
            )
            // The default passed to the preference lookup equals the compared value, so a missing
            // STORE_ID takes the first branch.
            val privacyBonuscardLink: String = if (storeId == "10151") {
                getString(R.string.legal_privacy_bonuscard_url_de)
            } else {
                getString(R.string.legal_privacy_bonuscard_url_at)
            }
            val privacyBonuscardTitle: String =
                getString(R.string.profile_legal_privacy_bonuscard)
            showWebActivity("idPrivacyBonusCard", privacyBonuscardTitle, privacyBonuscardLink)
            trackOpenWeviewView()
        })
    }

    //<editor-fold desc="Tracking">
    private fun trackView() {
        trackingManager?.let {
            // create empty arrays for tracking
            var trackingData: MutableMap<String, String> = HashMap()
            var pageSegments = arrayListOf("Profil", "Jahreskarte", "Jahreskarte hinzufügen", "Hilfe")
            // set pagedata
            trackingData["env_template"] = "Jahreskarte"
            // These page categories are written directly. Unlike the other tracking methods, only
            // trackDefaultPageCategoryPath is called here, not trackPageCatFromPath.
            trackingData["page_cat1"] = "Jahreskarte"
            trackingData["page_cat2"] = "Jahreskarte hinzufügen"
            trackingData["page_cat3"] = "Hilfe"
            // merge data
            it.trackDefaultPageCategoryPath(trackingData, pageSegments)
            // set specific pagedata
            trackingData["page_name"] = "JK_Hilfe"
            trackingData["page_cat_id"] = "JK_Hilfe"
            trackingData["econda_page_cat_id"] = "JK_Hilfe"
            // track
            it.sendViewData(trackingData)
        }
    }

    private fun trackOpenWeviewView() {
        trackingManager?.let {
            // create empty arrays for tracking
            var trackingData: MutableMap<String, String> = HashMap()
            var overlaySegments = arrayListOf("Profil", "Rechtliche Informationen", "Jahreskarte")
            // set pagedata
            trackingData["env_template"] = "Profil"
            // merge data
            it.trackPageCatFromPath(trackingData, overlaySegments)
            // Both merge calls run before the page name keys are set, so the later assignments
            // replace any same-named values the merges wrote.
            it.trackDefaultPageCategoryPath(trackingData, overlaySegments)
            // set specific pagedata
            trackingData["page_name"] = "Rechtliche Informationen"
            trackingData["page_cat_id"] = "Rechtliche Informationen"
            trackingData["econda_page_cat_id"] = "Rechtliche Informationen"
            // track
            it.sendViewData(trackingData)
        }
    }
    //</editor-fold>
}
