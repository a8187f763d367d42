/*
 * Shows the bonus card how-to Compose screen full screen, and routes the screen's two callbacks
 * and the back key through one close path that finishes the activity with a slide-down exit.
 */
package de.taltenex.activities.bonuscard

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.features.bonuscard.presentation.BonusCardHowToScreen

@AndroidEntryPoint
class BonusHowToActivity : Hilt_BonusHowToActivity() {
    override fun onBackPressed() {
        finish()
        // Called after finish() so this exit animation replaces the default transition.
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // draw beneath the status bar/Navigation bar
        WindowCompat.setDecorFitsSystemWindows(window, false)
        supportActionBar?.hide()
        setContent {
            BonusCardHowToScreen({ onBackPressed() }, { onBackPressed() })
        }
    }
}
