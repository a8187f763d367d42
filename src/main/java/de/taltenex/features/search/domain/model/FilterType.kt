/*
 * Lists the filter kinds, each with a string id equal to its name.
 */
package de.taltenex.features.search.domain.model

enum class FilterType(val id: String) {
    SIZE("SIZE"),
    COLOR("COLOR"),
    DROPDOWN("DROPDOWN"),
    MULTISELECT("MULTISELECT"),
    SORTING("SORTING")
}
