/*
 * Holds one immutable snapshot of a theme world screen: its items, loading and error flags,
 * tracking data, feed type, category and search context.
 */
package de.taltenex.features.themeworld.presentation

import de.taltenex.features.themeworld.data.remote.SearchData
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

/**
 * The defaults describe the first, still-loading state, with no items, no error and no loader
 * shown.
 */
data class ThemeWorldScreenState(
    val title: String? = "",
    val pageId: String? = null,
    val isLoading: Boolean = true,
    val hasError: Boolean = false,
    val errorMessage: String? = "",
    val items: List<ThemeWorldItem> = emptyList(),
    val trackingData: Map<String, Any>? = null,
    val feedType: FeedType? = null,
    val categoryId: String? = null,
    val searchData: SearchData? = null,
    val canDisplayLoader: Boolean = false
)
