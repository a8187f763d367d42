/*
 * Groups the help and legal navigation pages; either one may be null.
 */
package de.taltenex.features.page_navigation.data.remote.dto

data class PageNavigationParentDto(
    val help: PageNavigationDto?,
    val legal: PageNavigationDto?
)
