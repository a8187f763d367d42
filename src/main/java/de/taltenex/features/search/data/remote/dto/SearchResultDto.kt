/*
 * Holds one page of a search response before toSearchResult converts it: paging counts, items of
 * any type, filter groups and sorting options. It also holds an optional title, teaser, active
 * selections and redirect, which stay null when absent.
 */
package de.taltenex.features.search.data.remote.dto

import de.taltenex.features.deeplink.data.remote.dto.DeeplinkDto
import de.taltenex.features.recommendation.data.remote.dto.RecoTeaserDto
import de.taltenex.features.themeworld.data.remote.dto.ItemDto

data class SearchResultDto(
    val page: Int,
    val pageCount: Int,
    val itemCount: Int,
    val items: List<ItemDto>,
    val title: String?,
    val copyText: String?,
    val filter: List<FilterDto>,
    val sorting: List<FilterItemDto>,
    val recoTeaser: RecoTeaserDto?,
    val activeFilters: String?,
    val activeSorting: String?,
    val redirect: DeeplinkDto?
)
