/*
 * Opens links, mail, phone numbers and in-app web pages for UrlOpenDelegate callers. Web URLs go
 * either to an external browser, found by asking the package manager for another app that handles
 * https links, or to a Custom Tab tinted with the app's primary color. Each method returns quietly
 * when its Context (or, for Custom Tabs, the Activity) is null. When no browser can take a URL,
 * the Activity shows a copy-URL overlay tagged with a code string that differs for each failure
 * path.
 */
package de.taltenex.data.delegate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.openWebActivity
import android.content.showCopyUrlOverlay
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import de.taltenex.R
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.CustomTabsHelper

class UrlOpenDelegateImpl : UrlOpenDelegate {

    /**
     * Uses packageManager intentQuery to get suitable external browsers
     * The selectedPackage is the app in which the url-string will be loaded
     */
    private fun findExternalBrowserPackage(
        context: Context,
        packageManager: PackageManager
    ): String? {
        // A generic https view intent serves only as a probe to list apps that handle web links;
        // the URL the user opens is not used here.
        val emptyBrowserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.browser-query.example")
        )
        // MATCH_ALL widens the query beyond default handlers, and the app's own package is skipped
        // so a link does not loop back into this app; null means no other browser was found.
        return packageManager.queryIntentActivities(
            emptyBrowserIntent,
            PackageManager.MATCH_ALL
        ).map { it.activityInfo.packageName }.firstOrNull { it != context.packageName }
    }

    private fun openInExternalBrowser(context: Context?, activity: Activity?, uri: Uri) {
        if (context == null) return

        context.packageManager?.also { packageManager ->
            val externalBrowserIntent = Intent(Intent.ACTION_VIEW, uri)
            // If nothing can resolve the URI at all, the overlay is shown and the return leaves
            // openInExternalBrowser itself, because also is inline.
            val showCopyUrlOverlayState =
                externalBrowserIntent.resolveActivity(packageManager) == null

            if (showCopyUrlOverlayState) {
                activity?.showCopyUrlOverlay(uri, "1004")
                return
            }

            try {
                val externalBrowserPackage = findExternalBrowserPackage(context, packageManager)

                // Pinning the intent to the found package sends the URL straight to that browser
                // instead of offering a chooser.
                if (externalBrowserPackage != null) {
                    externalBrowserIntent.setPackage(externalBrowserPackage)
                    context.startActivity(externalBrowserIntent)
                } else {
                    activity?.showCopyUrlOverlay(uri, "1002")
                }
            } catch (e: ActivityNotFoundException) {
                activity?.showCopyUrlOverlay(uri, "1003")
            }

        }
    }

    override fun openMailChooser(context: Context?, mailAddress: String, withFooter: Boolean) {
        if (context == null) return

        // Built even when withFooter is false; on API level 34 the second format argument reads
        // Android 34.
        val mailFooter =
            context.getString(R.string.profile_help_card_mail_footer, "2026.22.0_1928", "Android ${Build.VERSION.SDK_INT}")
        val intent = Intent(Intent.ACTION_SENDTO)
        // SENDTO with a bare mailto: URI limits the chooser to mail apps, while the recipient
        // travels in EXTRA_EMAIL.
        intent.data = "mailto:".toUri()
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailAddress))
        if (withFooter) {
            intent.putExtra(Intent.EXTRA_TEXT, mailFooter)
        }

        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.profile_help_card_mail_chooser_intent)
            )
        )
    }

    override fun openTel(context: Context?, telUrl: String) {
        if (context == null) return

        val intent = Intent(Intent.ACTION_DIAL, telUrl.toUri())
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No dialer is available on this device.
        }
    }

    override fun openUrlExternal(
        context: Context?,
        activity: Activity?,
        url: String,
        trackingManager: TrackingManager?
    ) {
        // Deeplink params are cleared before the scheme check, so even a URL that matches neither
        // branch resets them; an https URL also passes the http prefix test.
        trackingManager?.clearDeeplinkParams()

        if (url.startsWith("http")) {
            val webUri = url.toUri()
            openInExternalBrowser(context, activity, webUri)
        } else if (url.startsWith("mailto") && context != null) {
            openMailChooser(context, url)
        }
    }

    override fun openUrlInternal(context: Context?, activity: Activity?, url: String) {
        val uri = Uri.parse(url)
        if (activity != null) {
            val builder = CustomTabsIntent.Builder()
            val color = ContextCompat.getColor(activity, R.color.colorPrimary)
            val colorSchemeParams = CustomTabColorSchemeParams.Builder().setToolbarColor(color).build()
            builder.setDefaultColorSchemeParams(colorSchemeParams)
            val customTabIntent = builder.build()
            // When the helper returns no package, launchUrl leaves the choice of browser to the
            // system.
            val packageName = CustomTabsHelper.getPackageNameToUse(context)
            packageName?.let {
                customTabIntent.intent.setPackage(packageName)
            }
            try {
                customTabIntent.launchUrl(activity, uri)
            } catch (e: ActivityNotFoundException) {
                activity.showCopyUrlOverlay(uri, "1001")
            }
        }
    }

    override fun openWebView(context: Context?, url: String, title: String) {
        context?.openWebActivity(title, url)
    }
}
