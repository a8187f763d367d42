/*
 * Reads the places API key from this app's manifest metadata through the package manager,
 * returning an empty string when the context is null.
 */
package de.taltenex.features.storefinder.common

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object StorefinderUtils {

    fun getMapsApiKey(context: Context?): String {
        if (context != null) {
            val ai: ApplicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            return ai.metaData.get("PLACES_API_KEY") as String
        }
        return ""
    }
}
