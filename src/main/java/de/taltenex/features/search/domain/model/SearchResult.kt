/*
 * Carries one page of search output: its products, paging counts, filter and sorting state,
 * teasers, tracking data and an optional redirect.
 */
package de.taltenex.features.search.domain.model

import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.recommendation.domain.model.RecoTeaser
import de.taltenex.features.themeworld.domain.model.InfoTeaser

/**
 * Nothing here checks page against pageCount or itemCount against items.size.
 */
data class SearchResult(
    val page: Int,
    val pageCount: Int,
    val itemCount: Int,
    val items: List<Product>,
    val title: String?,
    val copyText: String?,
    val filter: FilterData,
    val globalInfoTeaser: InfoTeaser?,
    val trackingData: HashMap<String, Any>?,
    val recoTeaser: RecoTeaser?,
    val activeFilters: String?,
    val activeSorting: String?,
    val redirect: Deeplink?
)
