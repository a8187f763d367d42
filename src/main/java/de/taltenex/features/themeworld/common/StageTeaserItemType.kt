/*
 * Five stage teaser item kinds, each carrying a lowercase string key.
 */
package de.taltenex.features.themeworld.common

enum class StageTeaserItemType(val key: String) {
    CUTOUT("cutout"),
    OVERLINE("overline"),
    HEADLINE("headline"),
    COPY("copy"),
    BUTTON("button")
}
