package de.taltenex.model.utils

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

object CustomTabsHelper {
    /**
     * The package of a browser that can show Custom Tabs, the default browser first if it can.
     * Null without a context or without such a browser, so the caller leaves the choice to the
     * system.
     */
    fun getPackageNameToUse(context: Context?): String? =
        context?.let { CustomTabsClient.getPackageName(it, null) }
}
