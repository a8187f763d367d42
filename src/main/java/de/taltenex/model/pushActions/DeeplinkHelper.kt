/*
 * Routes an incoming URL to an in-app screen by writing a deeplink_id and an optional
 * deeplink_additional_value onto a caller-supplied Intent. checkUrl records tracking data, then
 * either resolves redirects or matches the path. For hosts outside supportedDomains,
 * checkForRedirects runs a HEAD request through RedirectChecker on a worker thread and waits for
 * it. It then calls checkUrl again on the final URL with checkRedirect false and redirectFinished
 * true, so the network check happens at most once per chain. The open* helpers start the deeplink
 * activity with a fixed tab id, and checkForCategory maps single-segment paths to catalog
 * keywords.
 */
package de.taltenex.model.pushActions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import de.taltenex.activities.LaunchActivity
import de.taltenex.model.apimodel.CatalogGroupData
import de.taltenex.model.backend.RestApi
import de.taltenex.model.backend.RestService
import de.taltenex.model.backend.interceptor.DeeplinkRequestInterceptor
import de.taltenex.model.tracking.CatalogInfo
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.IntentHelper
import de.taltenex.model.utils.UrlUtils
import de.taltenex.model.utils.Utils
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import timber.log.Timber

class DeeplinkHelper {
    companion object {
        val TAG = DeeplinkHelper::class.java.simpleName

        val supportedDomains = arrayListOf("www.shop-at.example", "www.shop-de.example",
                "www.shop-com.example")

        /**
         * Returns true when the intent now carries a routable deeplink_id. Returns false when the
         * URL was marked unknown, and also after the redirect branch, even if the nested checkUrl
         * call filled the intent.
         */
        fun checkUrl(activity: Activity, url: String, intent: Intent, directActivityUsage: Boolean, checkRedirect: Boolean = true, redirectFinished: Boolean = false): Boolean {

            val context: Context = activity

            val trackingManager = TrackingManager.getInstance(context)
            // The flag is set before any routing, so it is also set for links that end up unknown.
            trackingManager?.fromDeeplink = true

            val uri = Uri.parse(url)
            val path = uri.path
            val protocol = uri.scheme
            var server = uri.authority
            val args: Set<String> = uri.queryParameterNames

            Timber.tag(TAG).d("checkUnhandledDeeplink server %s", server)
            Timber.tag(TAG).d("checkUnhandledDeeplink path %s", path)
            Timber.tag(TAG).d("checkUnhandledDeeplink protocol %s", protocol)

            Timber.tag(TAG).d("checkUnhandledDeeplink args %s", args)

            // Only the first URL is kept, so when checkUrl recurses with a redirect target the
            // link that started the chain stays stored.
            if(intent.getStringExtra("deeplink_original_url").isNullOrEmpty()) {
                intent.putExtra("deeplink_original_url", url)
            }

            Timber.tag(TAG).d("redirect_bug checkUrl uri %s", uri)

            TrackingManager.getInstance(context)?.saveDeeplinkParams(uri, activity.referrer?.toString());

            // This blocks the calling thread until the HEAD request finishes or fails.
            if(!isKnownTaltenexUrl(server) && checkRedirect) {
                checkForRedirects(activity, url, intent, directActivityUsage)

                return false
            }
            // This is the second pass after a redirect that still ends off-site: the final URL
            // opens in the in-app browser. With both flags false, an unknown host falls through to
            // path matching below.
            if(!isKnownTaltenexUrl(server) && redirectFinished) {
                intent.putExtra("deeplink_additional_value", url)
                intent.putExtra("deeplink_id", "deeplinkBrowser")

                return true
            }
            // Only the leading slash is removed, and the check below drops one trailing slash,
            // e.g. "/ProductDisplay/" becomes "ProductDisplay/" and then "ProductDisplay".
            var trimmedPath = path?.replaceFirst("/", "")
            // drop a trailing slash
            if (trimmedPath != null && trimmedPath.isNotEmpty() && trimmedPath.last().toString() == "/") {
                trimmedPath = trimmedPath.substringBeforeLast("/")
            }
            val split = trimmedPath?.split("/")
            val lastElementOfSplitted = split?.lastOrNull()

            // This matches the whole trimmed path exactly, so "de/ProductDisplay" misses here and
            // falls to the segment checks below. Missing query parameters give null from getParam,
            // and that null is stored as the value.
            when(trimmedPath) {
                "" -> {
                    intent.putExtra("deeplink_id", "deeplinkTabNew")
                    return true
                }
                "TrackOrderStatus" -> {
                    intent.putExtra("deeplink_id", "deeplinkOrderStatus")
                    return true
                }
                "agb" -> {
                    // The fragment is not part of the path, so it is read here. The next branch
                    // only matches when the '#' reached the path itself, e.g. percent-encoded,
                    // since Uri.path is decoded.
                    intent.putExtra("deeplink_id", if (uri.fragment == "agb-vierwoechiges-rueckgaberecht") "deeplinkProfileReplacement" else "deeplinkProfileTerms")
                    return true
                }
                "agb#agb-vierwoechiges-rueckgaberecht" -> {
                    intent.putExtra("deeplink_id", "deeplinkProfileReplacement")
                    return true
                }
                "widerrufsrecht" -> {
                    intent.putExtra("deeplink_id", "deeplinkProfileRevocation")
                    return true
                }
                "newsletter" -> {
                    intent.putExtra("deeplink_id", "deeplinkNewsletterRegistration")
                    return true
                }
                "newsletterRegistration" -> {
                    intent.putExtra("deeplink_id", "deeplinkNewsletterRegistration")
                    return true
                }
                "jahreskarte" -> {
                    intent.putExtra("deeplink_id", "deeplinkTabProfileAddBonuscard")
                    return true
                }
                "jahreskarten-teilnahmebedingungen" -> {
                    intent.putExtra("deeplink_id", "deeplinkProfileBonuscard")
                    return true
                }
               "elektrogesetz" -> {
                intent.putExtra("deeplink_id", "deeplinkProfileElectric")
                return true
            }
                "batteriegesetz" -> {
                    intent.putExtra("deeplink_id", "deeplinkProfileBattery")
                    return true
                }
                "impressum" -> {
                    intent.putExtra("deeplink_id", "deeplinkProfileImprint")
                    return true
                }
                "CustomerCard" -> {
                    intent.putExtra("deeplink_id", "deeplinkTabProfileAddBonuscard")
                    return true
                }
                "LogonForm" -> {
                    intent.putExtra("deeplink_id", "deeplinkProfileLogin")
                    return true
                }
                "UserRegistrationForm" -> {
                    // Only this exact parameter combination counts as a registration link.
                    // Anything else is reported unknown and returns false.
                    if (getParam(url, "registerNew") == "Y" && getParam(url, "myAcctMain") == "1") {
                            intent.putExtra("deeplink_id", "deeplinkProfileRegister")
                        return true
                    } else {
                        setDeeplinkUnknown(intent, url, activity, directActivityUsage)
                        return false
                    }
                }
                "OrderDetail" -> {
                    intent.putExtra("deeplink_additional_value", getParam(url, "orderId"))
                    intent.putExtra("deeplink_id", "deeplinkOrderDetail")
                    return true
                }
                "WishListResultDisplayView" -> {
                    intent.putExtra("deeplink_id", "deeplinkTabWishlist")
                    return true
                }
                "mobile-app" -> {
                    intent.putExtra("deeplink_id", "deeplinkTabNew")
                    return true
                }
                "ProductDisplay" -> {
                    intent.putExtra("deeplink_additional_value", getParam(url, "productId"))
                    intent.putExtra("deeplink_id", "deeplinkProductDetails")
                    return true
                }
                "CategoryDisplay" -> {
                    intent.putExtra("deeplink_additional_value", getParam(url, "categoryId"))
                    intent.putExtra("deeplink_id", "deeplinkCategory")
                    return true
                }
                "SearchDisplay" -> {
                    intent.putExtra("deeplink_additional_value", getParam(url, "searchTerm"))
                    intent.putExtra("deeplink_id", "deeplinkSearchResult")
                    return true
                }
                else -> {

                }
            }
            when (split?.first()) {
                "game" -> {
                    intent.putExtra("deeplink_additional_value", lastElementOfSplitted?.lowercase())
                    intent.putExtra("deeplink_id", "deeplinkGame")
                }
                else -> {
                    if (lastElementOfSplitted?.lowercase()?.contains("jahreskarte") == true) {
                        intent.putExtra("deeplink_id", "deeplinkTabProfileAddBonuscard")
                    } else if (lastElementOfSplitted?.lowercase()?.contains("newsletter") == true) {
                        intent.putExtra("deeplink_id", "deeplinkNewsletterRegistration")
                    } else if (url.contains("/suche/")) {
                        intent.putExtra("deeplink_additional_value", lastElementOfSplitted)
                        intent.putExtra("deeplink_id", "deeplinkSearchResult")
                    } else {
                        setDeeplinkUnknown(intent, url, activity, directActivityUsage)
                        return false
                    }
                }
            }
            return true
        }

        /**
         * The whole URL is stored as the value. Only an existing LaunchActivity with
         * directActivityUsage set handles the link at once. Otherwise the extras wait on the
         * intent for whoever starts it.
         */
        private fun setDeeplinkUnknown(intent: Intent, url: String, activity: Activity, directActivityUsage: Boolean) {
            intent.putExtra("deeplink_additional_value", url)
            intent.putExtra("deeplink_id", "deeplinkUnknown")
            //If called from existing LaunchActivity, directly use handleDeeplink to start the corresponding activity
            if(directActivityUsage && activity is LaunchActivity) {
                activity.handleDeeplink()
            }
        }

        private fun isKnownTaltenexUrl(server: String?) : Boolean {
            // A null authority, as for a URL without a host, counts as unknown and so triggers the
            // redirect check.
            return server?.let { supportedDomains.contains(it) } ?: false
        }

        /**
         * The URL is parsed again on each lookup. The result is the decoded value, or null if the
         * parameter is absent.
         */
        private fun getParam(url: String,paramName: String): String? {
            val uri = Uri.parse(url)
            return uri.getQueryParameter(paramName)
        }

        /**
         * The helpers differ only in the tab id they put on the intent.
         */
        fun openProducts(context: Context) {
            val intent = IntentHelper.getDeepLinkActivity(context, false)
            intent.putExtra("deeplink_id", "deeplinkTabProducts")

            context.startActivity(intent)
        }

        fun openProfile(context: Context) {
            val intent = IntentHelper.getDeepLinkActivity(context, false)
            intent.putExtra("deeplink_id", "deeplinkTabProfile")

            context.startActivity(intent)
        }

        fun openWishlist(context: Context) {
            val intent = IntentHelper.getDeepLinkActivity(context, false)
            intent.putExtra("deeplink_id", "deeplinkTabWishlist")

            context.startActivity(intent)
        }

        fun openCart(context: Context) {
            val intent = IntentHelper.getDeepLinkActivity(context, false)
            intent.putExtra("deeplink_id", "deeplinkTabShoppingCart")

            context.startActivity(intent)
        }

        /**
         * Only URLs with at most one path segment are looked up: "/sale" uses "sale", while "/a/b"
         * or "/sale/" (split into "sale" and an empty segment) return null. The domain check is a
         * substring test on the full URL.
         */
        fun checkForCategory(catalogGroupData: CatalogGroupData, url: String): CatalogInfo? {
            val uri = Uri.parse(url)
            val path = uri.path
            val shorterPath = path?.replaceFirst("/", "")
            val pathElements = shorterPath?.split("/")
            if(!pathElements.isNullOrEmpty() && pathElements.size > 1) {
                return null
            }
            supportedDomains.forEach { domain ->
                if(url.contains(domain)) {
                    if(!pathElements.isNullOrEmpty()) {
                        // If groupData is null, this falls through to return null.
                        catalogGroupData.groupData?.let {
                            return Utils.getCatalogInfoForKeyword(it,
                                    pathElements[0], null, false, false, null)
                        }
                    }
                    return null
                }
            }

            return null
        }

        /**
         * The caller's thread waits here for the worker thread. The executor is shut down right
         * after submitting, so its thread ends once the single task completes. Errors thrown by
         * the task or the wait are logged, and no deeplink_id is set on that path.
         */
        fun checkForRedirects(activity: Activity, url: String, intent: Intent, directActivityUsage: Boolean) {
            val uri = Uri.parse(url)
            try {
                val executor = Executors.newSingleThreadExecutor()
                val checkRedirect = FutureTask(RedirectChecker(activity, uri))
                executor.execute(checkRedirect)
                executor.shutdown()
                var redirectUrl: String? = null
                // get() blocks until the task completes, so isDone is already true on the first
                // pass and the loop body runs once.
                while (!checkRedirect.isCancelled) {
                    redirectUrl = checkRedirect.get()?.request?.url?.toString()
                    if (checkRedirect.isDone) {
                        Timber.tag(TAG).d("Redirect: %s", checkRedirect.get())
                        // The comparison is on strings. OkHttp prints URLs in canonical form, so a
                        // bare host gaining a trailing "/" already counts as a redirect here.
                        if (redirectUrl == url) {
                            intent.putExtra("deeplink_additional_value", redirectUrl)
                            intent.putExtra("deeplink_id", "deeplinkUnknown")
                            return
                        }
                        intent.data = Uri.parse(redirectUrl)
                        redirectUrl ?: return
                        // checkRedirect false keeps the target from being checked over the network
                        // again, and redirectFinished true sends an off-site target to the browser
                        // id.
                        checkUrl(activity, redirectUrl, intent, directActivityUsage, false, true)
                        return
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Performs one HEAD request with its own client that follows redirects. The request on the
     * returned raw response is therefore the last hop. Network interceptors also see each
     * redirected request. The full URL string is passed to getHead, and Retrofit still needs the
     * base URL to build.
     */
    private class RedirectChecker(activity: Activity, uri: Uri): Callable<Response?> {
        private val mApi: RestApi
        private val mUri = uri

        init {
            val context: Context = activity
            val client = OkHttpClient.Builder()
                    .followRedirects(true)
                    .readTimeout(RestService.READ_TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(RestService.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .addNetworkInterceptor(DeeplinkRequestInterceptor(context))
                    .build()
            val retrofit = Retrofit.Builder()
                    .baseUrl(UrlUtils.getBaseUrl(context))
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            mApi = retrofit.create(RestApi::class.java)
        }

        override fun call(): Response? {
            // This runs synchronously on the executor thread. A null anywhere in the chain yields
            // null.
            return mApi.getHead(mUri.toString())?.execute()?.raw()
        }
    }
}
