/*
 * Shows the wrapped view immediately and hides it with a fade, both via Utils.
 */
package de.taltenex.model.utils

import android.view.View

class ProgressbarHandler(private val view: View) {
    fun show(){
        Utils.showView(view)
    }
    fun hide(){
        Utils.fadeoutView(view)
    }
}
