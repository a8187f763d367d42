/*
 * Feed title entry with a title, a nullable placeholder, display text, and guest and visibility
 * flags that default to false.
 */
package de.taltenex.features.feed.domain.model

import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

data class FeedTitle(
    val title: String,
    val placeholder: String?,
    val showAsGuest: Boolean = false,
    val isVisible: Boolean = false,
    val displayText: String = ""
) : ThemeWorldItem()
