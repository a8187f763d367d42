package de.taltenex.features.core.common

/**
 * Abstraction for storing cookies for given URLs.
 */
interface WebCookieStore {
    /**
     * Sets a single cookie for the given [url] using [setCookieHeader].
     */
    fun set(url: String, setCookieHeader: String)

    /**
     * Sets a cookie and reports completion via [onDone].
     */
    fun set(url: String, setCookieHeader: String, onDone: (Boolean) -> Unit)

    /**
     * Flushes stored cookies.
     */
    fun flush()
}
