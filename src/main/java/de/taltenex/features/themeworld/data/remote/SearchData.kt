/*
 * Carries paging counts, filter data and optional active filter and sorting strings for a search
 * result.
 */
package de.taltenex.features.themeworld.data.remote

import de.taltenex.features.search.domain.model.FilterData

data class SearchData(
    val page: Int,
    val pageCount: Int,
    val itemCount: Int,
    val filter: FilterData,
    val activeFilters: String?,
    val activeSorting: String?
)
