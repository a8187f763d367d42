/*
 * Link kinds, each with the exact string id that the mapper compares against. WEBLINK is also the
 * fallback for ids that do not match.
 */
package de.taltenex.features.profile.domain.model

enum class LinkInformationType(val id: String) {
    WEBLINK(id = "WEBLINK"),
    STAFF(id = "STAFF"),
    ACCOUNT_SETTINGS(id = "ACCOUNT_SETTINGS")
}
