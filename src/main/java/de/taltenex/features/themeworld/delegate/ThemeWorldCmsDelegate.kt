/*
 * Defines how a CMS theme world is opened in a named fragment stack, and the value set describing
 * its page, text, dates and color.
 */
package de.taltenex.features.themeworld.delegate

import androidx.fragment.app.FragmentActivity

interface ThemeWorldCmsDelegate {

    /**
     * The stack string names the fragment tag that the new screen is pushed into.
     */
    fun openCmsThemeWorld(
        activity: FragmentActivity?,
        themeWorldConfig: ThemeWorldConfig,
        stack: String)

    data class ThemeWorldConfig(
        val themeWorldCmsId: String,
        val uniqueId: String? = null,
        val categoryId: String? = null,
        val title: String,
        val subtitle: String? = null,
        val trackingPath: ArrayList<String>,
        val comingSoon: Boolean,
        val validFrom: String? = null,
        val validTo: String? = null,
        val waveColor: String? = null,
        val anchor: String? = null
    )
}
