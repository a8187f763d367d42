/*
 * Opens a CMS theme world by packing the config into a Bundle of argument keys and pushing a
 * ThemeWorldRefreshFragment onto the child stack fragment found under the stack tag. The stack
 * string serves both as the lookup tag and as a passed-on argument, and picks the fallback color
 * when no wave color is given.
 */
package de.taltenex.features.themeworld.delegate

import android.any.TAG
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import de.taltenex.R
import de.taltenex.model.utils.Utils
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.profile.ThemeWorldRefreshFragment

class ThemeWorldCmsDelegateImpl : ThemeWorldCmsDelegate {

    override fun openCmsThemeWorld(
        activity: FragmentActivity?,
        themeWorldConfig: ThemeWorldCmsDelegate.ThemeWorldConfig,
        stack: String
    ) {
        // A null activity makes the call do nothing.
        activity?.let {
            // Requires a ChildStackFragment already registered under this tag; a missing or
            // different fragment makes the cast throw.
            val fragment = activity.supportFragmentManager.findFragmentByTag(stack)
                as ChildStackFragment

            val args = Bundle()
            // Color resource read as text (e.g. "#ffffffff") for the filter fallback
            val defaultColorText = activity.resources?.getString(R.color.taltenex_white)

            // Optional values such as category and dates are only put when present, so their keys
            // stay absent otherwise.
            themeWorldConfig.categoryId?.let { args.putString("ARG_CATEGORY_ID", it) }
            args.putString("ARG_THEME_PAGE_ID", themeWorldConfig.themeWorldCmsId)
            args.putBoolean("ARG_COMING_SOON", themeWorldConfig.comingSoon)
            args.putStringArrayList("ARG_PATH", themeWorldConfig.trackingPath)

            themeWorldConfig.validFrom?.let { validFrom ->
                args.putString("ARG_DATE_FROM", validFrom)
            }
            themeWorldConfig.validTo?.let { validTo ->
                args.putString("ARG_DATE_UNTIL", validTo)
            }
            args.putString("ARG_FILTER_COLOR", themeWorldConfig.waveColor ?: defaultColorText)
            args.putString("ARG_ANCHOR", themeWorldConfig.anchor)
            args.putString("ARG_CHILD_STACK", stack)

            args.putString("ARG_TITLE", themeWorldConfig.title)
            args.putString("ARG_SUBTITLE", themeWorldConfig.subtitle)

            // A wave color wins over the stack; e.g. no wave color with stack
            // ChildStackFragmentFeed gives red, and an unknown stack gives white.
            val themeWorldColor = when {
                themeWorldConfig.waveColor != null -> Utils.getWaveColor(themeWorldConfig.waveColor)
                stack == "ChildStackFragmentSearch" ->
                    ContextCompat.getColor(activity, R.color.taltenex_blue)
                stack == "ChildStackFragmentFeed" ->
                    ContextCompat.getColor(activity, R.color.taltenex_red)
                else -> ContextCompat.getColor(activity, R.color.taltenex_white)
            }
            args.putInt("ARG_COLOR", themeWorldColor)

            fragment.addChildFragment(
                ThemeWorldRefreshFragment.newInstance(args),
                ThemeWorldRefreshFragment.TAG,
                true,
                true
            )
        }
    }
}
