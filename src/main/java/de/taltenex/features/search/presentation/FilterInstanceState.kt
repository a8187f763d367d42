/*
 * Holds the currently active search filters alongside their count, both empty by default.
 */
package de.taltenex.features.search.presentation

import de.taltenex.features.search.domain.model.FilterItem

data class FilterInstanceState(
    val activeFilters: List<FilterItem> = emptyList(),
    val numberOfActiveFilters: Int = 0
)
