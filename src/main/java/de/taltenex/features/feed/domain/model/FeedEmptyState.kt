/*
 * Feed entry of ThemeWorldItem type that marks an empty result; its title may be omitted.
 */
package de.taltenex.features.feed.domain.model

import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

data class FeedEmptyState(
    val title: String = "",
) : ThemeWorldItem()
