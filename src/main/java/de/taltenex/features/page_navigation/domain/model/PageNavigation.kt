/*
 * Holds a titled navigation page with its entries and optional button entries.
 */
package de.taltenex.features.page_navigation.domain.model

data class PageNavigation(
    val title: String,
    val children: List<PageNavigationEntry>,
    val buttonChildren: List<PageNavigationEntry>?,
)
