/*
 * Feed entry of ThemeWorldItem type that carries the footer's title text.
 */
package de.taltenex.features.feed.domain.model

import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

data class FeedFooter(
    val title: String,
) : ThemeWorldItem()
