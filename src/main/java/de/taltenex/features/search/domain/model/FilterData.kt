/*
 * Bundles a result count with the available filter groups and the sorting options.
 */
package de.taltenex.features.search.domain.model

data class FilterData(
    val itemCount: Int,
    val filter: List<Filter>,
    val sorting: List<FilterItem>
)
