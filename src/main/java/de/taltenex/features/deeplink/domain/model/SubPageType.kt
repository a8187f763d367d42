/*
 * Lists the subpages a deeplink may name alongside its page type, each with a string code.
 */
package de.taltenex.features.deeplink.domain.model

/**
 * Every code here matches its constant name exactly.
 */
enum class SubPageType(val type: String) {
    INTERNAL("INTERNAL"),
    MY_DATA("MY_DATA"),
    MY_DATA_INTERNAL("MY_DATA_INTERNAL"),
    FAMILY_CARD_ACTIVATION("FAMILY_CARD_ACTIVATION"),
    NEWSLETTER("NEWSLETTER"),
    LOGIN("LOGIN"),
    REGISTRATION("REGISTRATION"),
    HELP("HELP"),
    CONTACT("CONTACT"),
    RETURN_ANNOUNCE("RETURN_ANNOUNCE")
}
