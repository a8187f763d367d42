/*
 * Closes an activity with a slide-down animation, picking the override API by SDK level.
 */
package de.taltenex.model.utils

import android.app.Activity
import android.os.Build
import de.taltenex.R

fun Activity.finishWithSlideDown() {
    if (Build.VERSION.SDK_INT >= 34) {
        overrideSlideDownTransition()
        finish()
    } else {
        // overridePendingTransition acts on the transition just requested, so below API 34 it must
        // follow finish().
        finish()
        overrideSlideDownTransition()
    }
}

fun Activity.overrideSlideDownTransition() {
    if (Build.VERSION.SDK_INT >= 34) {
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.anim_stay, R.anim.anim_slide_down
        )
    } else {
        overridePendingTransition(
            R.anim.anim_stay, R.anim.anim_slide_down
        )
    }
}
