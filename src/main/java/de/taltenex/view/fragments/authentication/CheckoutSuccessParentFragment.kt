/*
 * Supplies closeCheckout for the checkout success screens: it skips tracking on the next resume,
 * clears the deeplink parameters, restarts LaunchActivity on a tab deeplink and finishes the
 * current activity.
 */
package de.taltenex.view.fragments.authentication

import android.content.Intent

import de.taltenex.MainApplication
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.model.tracking.TrackingManager

open class CheckoutSuccessParentFragment : FormFragment() {
	fun closeCheckout() {
		context?.let {
			(activity?.application as? MainApplication)?.preventTrackForNextActivityResume()
			TrackingManager.getInstance(it)?.clearDeeplinkParams()
			val i = Intent(it, LaunchActivity::class.java)
			// CLEAR_TOP brings an existing LaunchActivity forward and drops the activities above
			// it.
			i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
			i.putExtra("initialiseTabs", true)
			i.putExtra("deeplink_id", "deeplinkTabNew")
			it.startActivity(i)
		}
		// Runs even without a context, so the activity still closes.
		activity?.finish()
		activity?.overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
	}
}
