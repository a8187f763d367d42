/*
 * Shows a Hilt-injected screen with a black close icon on a light grey action bar. Leaving it by a
 * back press or by the home button plays a slide-down exit animation.
 */
package de.taltenex.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem

import androidx.core.content.ContextCompat

import dagger.hilt.android.AndroidEntryPoint

import de.taltenex.R

@AndroidEntryPoint
class LicenseActivity : Hilt_LicenseActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super, which finishes the activity, so the stay and slide-down pair
        // replaces the default exit transition.
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.also {

            val backArrow = ContextCompat.getDrawable(this, R.drawable.ic_close_white_24dp)
            // The drawable is mutated before it is tinted black, so the shared drawable loaded
            // from the same resource elsewhere keeps its own tint.
            val icon = backArrow?.mutate()
            icon?.setTint(Color.BLACK)
            it.setHomeAsUpIndicator(icon)

            it.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.taltenex_light_grey
                    )
                )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's close button goes through onBackPressed, so it gets the same exit
            // animation as a back press.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
