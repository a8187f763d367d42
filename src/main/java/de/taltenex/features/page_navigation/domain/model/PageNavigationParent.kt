/*
 * Pairs optional help and legal navigation pages in one result.
 */
package de.taltenex.features.page_navigation.domain.model

data class PageNavigationParent(
    val help: PageNavigation?,
    val legal: PageNavigation?,
)
