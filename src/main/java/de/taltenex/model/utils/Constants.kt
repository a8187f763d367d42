/*
 * Holds app-wide constants: deeplink tags, environment names and hosts, per-environment API keys,
 * HTTP status codes, alpha values, request identifiers and time spans.
 */
package de.taltenex.model.utils

object Constants {

    /**
     * Expected length of a card number, counted in characters.
     */
    const val CARDNUMBER_CHAR_LENGTH = 18

    /**
     * Key and fallback value for the deeplink identifier.
     */
    const val DEEPLINK_ID = "deeplink_id"
    const val DEEPLINK_UNKNOWN = "deeplinkUnknown"

    // Deeplink BFF Tags
    const val DEEPLINK_BFF = "deeplinkBff"
    const val DEEPLINK_NEWSLETTER_REGISTRATION_INAPP = "deeplinkNewsletterRegistrationInApp"
    const val DEEPLINK_LOCAL_PUSH_FEED_ANCHOR = "deeplinkPushFeedAnchor"

    // PROFILE
    const val DEEPLINK_TAB_PROFILE = "deeplinkTabProfile"
    const val DEEPLINK_TAB_PROFILE_ADD_BONUSCARD = "deeplinkTabProfileAddBonuscard"
    const val DEEPLINK_TAB_PROFILE_STOREFINDER = "deeplinkTabProfileStoreFinder"
    const val DEEPLINK_TAB_PROFILE_STOREFINDER_DETAIL = "deeplinkTabProfileStoreFinderDetail"

    // WISHLIST
    const val DEEPLINK_TAB_WISHLIST = "deeplinkTabWishlist"

    // PUSH
    const val DEEPLINK_PUSH_URL = "deeplinkPushUrl"
    const val DEEPLINK_LOCAL_PUSH_CATEGORY = "deeplinkPushCategory"

    /**
     * Display names for the selectable environments, matching the dev, preprod and live hosts and
     * keys below.
     */
    const val BASE_NAME_CUSTOM = "Andere Umgebung"
    const val BASE_NAME_DEV = "Dev"
    const val BASE_NAME_PREPROD = "Preprod"
    const val BASE_NAME_LIVE = "Live"

    const val SCHEME = "https"
    /**
     * Each host carries a {locale} token that must be replaced before it forms a valid hostname
     * under the https scheme.
     */
    const val HOST_DEV = "dev.{locale}.shop.example"
    const val HOST_PREPROD = "preprod.{locale}.shop.example"
    const val HOST_LIVE = "www.{locale}.shop.example"

    /**
     * Only live and preprod image hosts exist here.
     */
    const val IMAGE_BASE_URL_LIVE = "https://images.shop.example"
    const val IMAGE_BASE_URL_PREPROD = "https://images-preprod.shop.example"

    /**
     * One key per environment, chosen alongside the matching host.
     */
    const val BRAZE_API_KEY_DEV = "YOUR_BRAZE_API_KEY_DEV"
    const val BRAZE_API_KEY_PREPROD = "YOUR_BRAZE_API_KEY_PREPROD"
    const val BRAZE_API_KEY_PROD = "YOUR_BRAZE_API_KEY_PROD"

    const val DIALOG_ID_LOGOUT = "DIALOG_ID_LOGOUT"
    const val OPEN_SHOPPING_CART = "OPEN_SHOPPING_CART"
    const val DEEPLINK_TAB_NEW_OPEN_FAMILY_CARD_BOTTOM_SHEET = "DEEPLINK_TAB_NEW_OPEN_FAMILY_CARD_BOTTOM_SHEET"
    /**
     * Plain HTTP status codes, kept as ints for comparing against response codes.
     */
    const val RESPONSE_ERROR_400 = 400
    const val RESPONSE_ERROR_500 = 500
    const val RESPONSE_ERROR_408 = 408
    /**
     * Upper end of the 0 to 255 integer alpha range.
     */
    const val MAX_ALPHA_VALUE = 255

    /**
     * A compile-time false flag; any branch guarded by it can be removed by the compiler.
     */
    const val NOTIFICATION_FAKE_TIME = false

    /**
     * Build number kept as a string, sent with REQUEST_IDENTIFIER.
     */
    const val REQUEST_BUILD = "1928"
    const val REQUEST_IDENTIFIER = "shop-app-android"

    // HOST
    const val HOST_CMS_DEV = "https://api.dev.shop.example/"
    /**
     * Like the dev entry above, these CMS hosts end in a slash so relative paths can be appended.
     */
    const val HOST_CMS_PREPROD = "https://api.preprod.shop.example/"
    const val HOST_CMS_PROD = "https://api.shop.example/"

    // API-KEYS
    const val API_KEY_CMS_DEV = "YOUR_CMS_API_KEY_DEV"
    const val API_KEY_CMS_PREPROD = "YOUR_CMS_API_KEY_PREPROD"
    const val API_KEY_CMS_PROD = "YOUR_CMS_API_KEY_PROD"

    // QA HEADER
    @Suppress("SpellCheckingInspection")
    const val QA_HEADER_APP = "YOUR_QA_HEADER_APP"

    // QA HEADER
    @Suppress("SpellCheckingInspection")
    const val QA_HEADER = "YOUR_QA_HEADER"

    const val APPLICATION_TYPE_JSON = "application/json"
    /**
     * Float alphas from 0 to 1: full opacity for active views, 0.3 for sold-out ones.
     */
    const val INACTIVE_VIEW_STATE_SOLD_OUT = 0.3f
    const val ACTIVE_VIEW_STATE = 1f
    /**
     * Lottie view alphas: half visible when active, invisible when inactive.
     */
    const val ACTIVE_LOTTI_VIEW = .5f
    const val INACTIVE_LOTTI_VIEW = 0f

    const val ALPHA_NO_EDIT_MODE = 1f
    /**
     * Content is dimmed to 0.2 alpha in edit mode.
     */
    const val ALPHA_EDIT_MODE = .2f
    /**
     * Stock count used as the small-stock threshold.
     */
    const val SMALL_STOCK_VALUE = 15L

    /**
     * Each name doubles as its own value, so these work as keys.
     */
    const val WEBVIEW_ERROR_LOADING_PDF = "WEBVIEW_ERROR_LOADING_PDF"
    const val WEBVIEW_ERROR_LOADING_PDF_MESSAGE = "WEBVIEW_ERROR_LOADING_PDF_MESSAGE"

    const val WEBVIEW_PDF_LOADING_ANIMATION_MESSAGE = "WEBVIEW_PDF_LOADING_ANIMATION_MESSAGE"
    const val WEBVIEW_PDF_LOADING_ANIMATION = "WEBVIEW_PDF_LOADING_ANIMATION"

    //FEED
    const val SEARCH_ON_FEED = "Newsfeed"
    /**
     * The trailing space is part of the value, so exact comparisons must include it.
     */
    const val SEARCH_ON_PRODUCTLIST = "Kategorienavigation "

    // Home Animation
    const val IMAGE_PLACEHOLDER_ANIMATION_DURATION = 150L

    // Store Finder
    const val THREE_DAYS = 3L
    /**
     * Day counts, like THREE_DAYS, as Long.
     */
    const val TWO_WEEKS = 14L

    // Camera
    const val PERMISSION_REQUEST_CAMERA = 12
}
