/*
 * Wraps the currently active filter items so they can be placed among other ThemeWorldItem
 * entries.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.search.domain.model.FilterItem

data class ProductListFilter(
    val activeFilters: List<FilterItem>
) : ThemeWorldItem()
