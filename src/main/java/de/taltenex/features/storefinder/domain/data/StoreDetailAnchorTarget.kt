/*
 * Maps a deeplink anchor to the store detail section it names.
 */
package de.taltenex.features.storefinder.domain.data

enum class StoreDetailAnchorTarget {
    Services,
    Campaigns,
    Assortments;

    companion object {
        /**
         * Matching is exact and case-sensitive, so callers must lowercase first; unknown or null
         * anchors yield null.
         */
        fun fromDeeplink(anchorLowerCased: String?): StoreDetailAnchorTarget? {
            return when (anchorLowerCased) {
                "services" -> Services
                "aktionen" -> Campaigns
                "sortiment" -> Assortments
                else -> null
            }
        }
    }
}
