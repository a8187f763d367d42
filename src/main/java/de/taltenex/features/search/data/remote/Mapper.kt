/*
 * Converts the search response's transfer objects into domain models. toSearchResult is the entry
 * point. It reads the data and meta blocks of a BffData wrapper and keeps only items of type
 * "product". It builds each filter group through toFilter, which maps every option through
 * toFilterItem with the group's resolved type. Sorting options reuse toFilterItem, tagged SORTING.
 */
package de.taltenex.features.search.data.remote

import de.taltenex.features.common.data.remote.toImage
import de.taltenex.features.core.data.remote.BffData
import de.taltenex.features.deeplink.data.remote.toDeeplink
import de.taltenex.features.product.data.remote.toProduct
import de.taltenex.features.recommendation.data.remote.toRecoTeaser
import de.taltenex.features.search.data.remote.dto.FilterDto
import de.taltenex.features.search.data.remote.dto.FilterItemDto
import de.taltenex.features.search.data.remote.dto.SearchResultDto
import de.taltenex.features.search.domain.model.Filter
import de.taltenex.features.search.domain.model.FilterData
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.features.search.domain.model.FilterType
import de.taltenex.features.search.domain.model.SearchResult
import de.taltenex.features.themeworld.data.remote.toInfoTeaser
import de.taltenex.features.tracking.data.local.DataMapper

fun FilterDto.toFilter(): Filter {
    // Any type string that matches none of the COLOR, SIZE or DROPDOWN ids falls back to
    // MULTISELECT, so unknown server types still map.
    val type = when (this.type) {
        FilterType.COLOR.id -> FilterType.COLOR
        FilterType.SIZE.id -> FilterType.SIZE
        FilterType.DROPDOWN.id -> FilterType.DROPDOWN
        else -> FilterType.MULTISELECT
    }

    return Filter(
        title = title,
        type = type,
        items = items.map { itemDto -> itemDto.toFilterItem(type) }
    )
}

/**
 * type defaults to null. toFilter passes its group's type and toSearchResult passes SORTING, so
 * only other callers get untyped items.
 */
fun FilterItemDto.toFilterItem(type: FilterType? = null): FilterItem {
    return FilterItem(
        title = title,
        value = value,
        type = type,
        selected = selected,
        isDefault = isDefault,
        image = image?.toImage()
    )
}

fun BffData<SearchResultDto>.toSearchResult(): SearchResult {
    return SearchResult(
        page = this.data.page,
        pageCount = this.data.pageCount,
        itemCount = this.data.itemCount,
        items = this.data.items.mapNotNull { itemDto ->
            when (itemDto.type) {
                "product" -> itemDto.toProduct()
                else -> null
            }
        },
        title = this.data.title,
        copyText = this.data.copyText,
        filter = FilterData(
            itemCount = this.data.itemCount,
            filter = this.data.filter.map { filterDto -> filterDto.toFilter() },
            sorting = this.data.sorting.map { itemDto -> itemDto.toFilterItem(FilterType.SORTING) }
        ),
        globalInfoTeaser = this.meta.globalInfoTeaser?.toInfoTeaser(),
        trackingData = DataMapper
            .jsonStringToMap(this.meta.trackingDataString),
        recoTeaser = this.data.recoTeaser?.toRecoTeaser(),
        activeFilters = this.data.activeFilters,
        activeSorting = this.data.activeSorting,
        redirect = this.data.redirect?.toDeeplink()
    )
}
