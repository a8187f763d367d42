package de.taltenex.model.utils.configuration

import android.content.Context

/**
 * Screen figures of the given context: the width in pixels and the density factor.
 */
class ScreenManager(private val context: Context) {

    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels

    /**
     * Pixels per dp, e.g. 2 on an xhdpi screen.
     */
    fun getFactor(): Float = context.resources.displayMetrics.density
}
