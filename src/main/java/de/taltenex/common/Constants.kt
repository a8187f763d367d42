/*
 * Collects app-wide constants: store finder base URLs with a {locale} placeholder to replace
 * before use, network timeouts, cache and request limits, and UI values for font scale, label
 * count, arrow rotation, animation time and alpha.
 */
package de.taltenex.common

object Constants {
    const val KEYSTORE_ALIAS = "Taltenex"
    const val GOOGLE_PLACES_API_BASE_URL = "https://maps.googleapis.com/maps/api/"

    const val STORE_FINDER_API_BASE_URL_DEV =
        "https://store-locator.dev.retailer-{locale}.example/api/"
    const val STORE_FINDER_API_BASE_URL_PREPROD =
        "https://store-locator.preprod.retailer-{locale}.example/api/"
    const val STORE_FINDER_API_BASE_URL_PROD = "https://store-locator.retailer-{locale}.example/api/"

    const val NO_WEB_VIEW_EXCEPTION_RESULT = 9001

    const val AUTH_TIMEOUT = 10L
    const val CONNECT_TIMEOUT = 40L
    const val READ_TIMEOUT = 40L

    const val DEEPLINK_PARAM_DELETE_MINUTES = 30L

    const val LIMIT_STORE_DETAIL_STORES = 2

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, declared as Int, whereas HTTP_CACHE_SIZE is a Long of
     * 10,485,760 bytes.
     */
    const val EVICTOR_CACHE_SIZE = 100 * 1024 * 1024
    const val HTTP_CACHE_SIZE = 10L * 1024L * 1024L // 10 MB
    const val MAX_REQUESTS_PER_HOST = 20

    const val LARGE_FONT_SCALE_THRESHOLD = 1.3F

    const val MAX_LABEL_COUNT = 2

    const val ARROW_OPEN_ROTATION = 180f
    const val ARROW_CLOSE_ROTATION = 0f
    const val ARROW_CLOSE_ROTATION_LEFT = -0f
    const val ARROW_OPEN_ROTATION_LEFT = -180f
    const val ANIMATION_OPEN_TIME = 300

    const val DISABLED_ALPHA = 0.30f
    const val ENABLED_ALPHA = 1f
}
