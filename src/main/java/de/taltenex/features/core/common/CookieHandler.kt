/*
 * Keeps web cookie headers in a map keyed by cookie name and copies them into a WebCookieStore for
 * each shop origin. setCookies merges Set-Cookie headers and raises a generation counter on every
 * real change. applyWebCookies compares that counter with the one recorded for an origin, and
 * writes all headers only when the two differ. It calls back once the last write completes and the
 * store is flushed. clearWebSession sends expiring headers to every applied origin plus the base
 * shop origin. It keeps the removed headers so restoreGuestSession can merge and apply them again.
 */
package de.taltenex.features.core.common

import android.content.Context
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import de.taltenex.model.utils.UrlUtils
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CookieHandler(
    val appContext: Context,
    val cookieJar: ClearableCookieJar,
    private val webCookieStore: WebCookieStore
) {

    /** Keyed by cookie name — last value wins, deletions remove the key. */
    private val webCookieHeaders = LinkedHashMap<String, String>()
    /**
     * Raised whenever the header map's contents change; applyWebCookies uses it to skip origins
     * that already hold the current contents.
     */
    private var generation = 0L
    /**
     * Headers removed by the last clearWebSession that found any; restoreGuestSession reads them
     * but never resets them.
     */
    private var clearedWebCookies: List<String> = emptyList()
    /**
     * Origins written by applyWebCookies since the last clear; clearWebSession expires cookies on
     * each of them.
     */
    private val appliedOrigins = mutableSetOf<String>()
    /**
     * Generation last written to each origin; cleared along with the map so that the next apply
     * writes again.
     */
    private val appliedGenerations = HashMap<String, Long>()

    /**
     * Writes the current web cookie headers to the web cookie store for the shop origin of [targetUrl],
     * unless the current generation was already applied there, then calls [onApplied].
     */
    @JvmOverloads
    fun applyWebCookies(targetUrl: String? = null, onApplied: () -> Unit = {}) {
        val snapshot = synchronized(webCookieHeaders) { getWebCookieHeaders() to generation }
        val headers = snapshot.first
        val origin = shopOriginFor(targetUrl)
        // The callback still runs when there is nothing to write or the target is outside the shop
        // hosts, so callers are never left waiting.
        if (headers.isEmpty() || origin == null) {
            onApplied()
            return
        }
        // Taken with the headers under the header lock, the same lock setCookies bumps it under.
        val currentGeneration = snapshot.second
        val didApplyCurrentGeneration = synchronized(appliedGenerations) {
            appliedGenerations[origin] == currentGeneration
        }
        if (didApplyCurrentGeneration) {
            onApplied()
            return
        }
        // Recorded before the writes finish, so a second call for the same generation returns at
        // once even while the first is still writing.
        synchronized(appliedOrigins) { appliedOrigins.add(origin) }
        synchronized(appliedGenerations) { appliedGenerations[origin] = currentGeneration }
        // Counts outstanding store callbacks; only the one that reaches zero flushes and calls
        // onApplied. For example, three headers lead to one flush after the third callback, in any
        // arrival order.
        val pending = AtomicInteger(headers.size)
        headers.forEach { header ->
            webCookieStore.set(origin, header) {
                if (pending.decrementAndGet() == 0) {
                    webCookieStore.flush()
                    onApplied()
                }
            }
        }
    }

    /**
     * The native jar is cleared on IO without waiting. Generation is raised only if the map held
     * headers, and the per-origin records are dropped.
     */
    fun adoptWebSession() {
        CoroutineScope(Dispatchers.IO).launch {
            cookieJar.clear()
        }
        synchronized(webCookieHeaders) {
            if (webCookieHeaders.isNotEmpty()) {
                webCookieHeaders.clear()
                generation++
            }
        }
        synchronized(appliedGenerations) { appliedGenerations.clear() }
    }

    private fun clearWebSession() {
        val expired = synchronized(webCookieHeaders) {
            val cookies = webCookieHeaders.values.toList()
            webCookieHeaders.clear()
            cookies
        }
        // Returning here leaves clearedWebCookies untouched, so an already-empty map keeps the
        // earlier saved headers for restoreGuestSession.
        if (expired.isEmpty()) return
        clearedWebCookies = expired
        val origins = synchronized(appliedOrigins) {
            val applied = appliedOrigins.toMutableSet()
            appliedOrigins.clear()
            applied
        }
        synchronized(appliedGenerations) { appliedGenerations.clear() }
        // The base shop origin is expired even if it was never applied.
        shopOriginFor(null)?.let { origins.add(it) }
        // Every saved header is expired on every origin, so 2 origins and 3 cookies give 6 writes,
        // followed by one flush.
        origins.forEach { origin ->
            expired.forEach { cookie ->
                webCookieStore.set(origin, expireHeader(cookie))
            }
        }
        webCookieStore.flush()
    }

    /**
     * Merging raises the generation, so the apply below rewrites the base shop origin.
     */
    fun restoreGuestSession() {
        if (clearedWebCookies.isEmpty()) return
        setCookies(clearedWebCookies)
        applyWebCookies()
    }

    /**
     * The native jar is cleared only for guests, asynchronously; the web session is cleared in
     * every case.
     */
    fun deleteAllCookies(isGuest: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            if (isGuest) {
                cookieJar.clear()
            }
        }
        clearWebSession()
    }

    /**
     * Merges a batch of Set-Cookie headers into the web-owned cookie map.
     */
    fun setCookies(newCookies: List<String>) {
        synchronized(webCookieHeaders) {
            for (header in newCookies) {
                val name = cookieName(header)
                if (name.isEmpty()) continue
                if (isDeletion(header)) {
                    // Deleting an absent name changes nothing, so the generation stays the same.
                    if (webCookieHeaders.remove(name) != null) generation++
                    continue
                }
                // put returns the previous header, so 'a=1' then 'a=2' raises the generation
                // twice, and a repeated 'a=2' does not.
                if (webCookieHeaders.put(name, header) != header) generation++
            }
        }
    }

    fun getWebCookieHeaders(): List<String> =
        synchronized(webCookieHeaders) { webCookieHeaders.values.toList() }

    /** Shop origin for [targetUrl], or the base shop origin when it is blank; `null` when [targetUrl] isn't shop-scoped. */
    internal fun shopOriginFor(targetUrl: String?): String? {
        val shopHost = hostOf(UrlUtils.getBaseUrl(appContext)) ?: return null
        if (targetUrl.isNullOrBlank()) {
            // A blank target maps to the base host as https with a trailing slash, dropping the
            // base URL's scheme and port.
            return "https://$shopHost/"
        }
        val targetHost = hostOf(targetUrl) ?: return null
        if (!isShopHost(targetHost, shopHost)) return null
        return "https://$targetHost/"
    }

    internal fun isShopHost(host: String, shopHost: String): Boolean =
        host == shopHost || host.endsWith(".$shopHost")

    /** Extracts the bare (lowercased) host from a `scheme://host[:port][/path]` URL, or `null`. */
    private fun hostOf(url: String): String? {
        // Without '://' the result is null, so relative URLs count as not shop-scoped.
        val afterScheme = url.substringAfter("://", missingDelimiterValue = "").takeIf { it.isNotEmpty() }
            ?: return null
        return afterScheme
            .substringBefore('/')
            .substringBefore('?')
            .substringBefore('#')
            .substringAfterLast('@')
            .substringBefore(':')
            .takeIf { it.isNotEmpty() }
            ?.lowercase()
    }

    /** `name` from a `name=value; attrs...` header, trimmed. */
    private fun cookieName(header: String): String =
        header.substringBefore(';').substringBefore('=').trim()

    /**
     * A header counts as a deletion when its value is empty or `DEL`,
     * or when it carries `Max-Age=0`.
     */
    private fun isDeletion(header: String): Boolean {
        // A header with no '=' gets an empty value here, so 'a' alone counts as a deletion, as
        // does 'a=DEL'.
        val value = header.substringBefore(';').substringAfter('=', "").trim()
        return value.isEmpty() || value == DELETION_MARKER || hasZeroMaxAge(header)
    }

    /**
     * Keeps the original attributes so that Path and Domain match the cookie being expired, e.g.
     * 'sid=x; Path=/' becomes 'sid=; Path=/; Max-Age=0'.
     */
    internal fun expireHeader(header: String): String {
        val attrs = header.substringAfter(';', "").trim()
        val name = cookieName(header)
        return if (attrs.isEmpty()) "$name=; Max-Age=0" else "$name=; $attrs; Max-Age=0"
    }

    /**
     * Matching trims each part and ignores case, so ' max-age=0' counts but 'Max-Age=00' does not.
     */
    private fun hasZeroMaxAge(header: String): Boolean =
        header.split(';').any { it.trim().equals(MAX_AGE_ZERO, ignoreCase = true) }

    companion object {
        private const val MAX_AGE_ZERO = "Max-Age=0"
        private const val DELETION_MARKER = "DEL"
    }
}
