/*
 * Picks a text color for a background: the dedicated foreground color for the green or yellow
 * brand background, otherwise the caller's default. It hands the result to the callback
 * synchronously.
 */
package de.taltenex.components

import android.content.Context
import androidx.core.content.ContextCompat
import de.taltenex.R

object A11yColorHelper {

    fun getForeColorForBackground(context: Context, backgroundColor: Int?, defaultColor: Int, callback: (foreColor: Int) -> Unit) {
        var result = defaultColor
        val greenColor = ContextCompat.getColor(context, R.color.taltenex_green)
        // A null background never matches, so it falls through to the default color.
        if(backgroundColor != null && backgroundColor == greenColor) {
            result = ContextCompat.getColor(context, R.color.taltenex_green_btn_forecolor)
        } else {
            val yellowColor = ContextCompat.getColor(context, R.color.taltenex_yellow)
            if(backgroundColor != null && backgroundColor == yellowColor) {
                result = ContextCompat.getColor(context, R.color.taltenex_yellow_forecolor)
            }
        }
        callback(result)
    }

}
