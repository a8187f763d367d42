/*
 * A titled navigation page with its entries; buttonChildren may be null when no buttons are sent.
 */
package de.taltenex.features.page_navigation.data.remote.dto

data class PageNavigationDto(
    val title: String,
    val children: List<PageNavigationEntryDto>,
    val buttonChildren: List<ButtonNavigationDto>?
)
