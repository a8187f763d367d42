/*
 * searchTerm is required; searchResultsNumber is an optional nullable count.
 */
package de.taltenex.tracking.s2s.model

data class S2sSearchResultsRequest(
    val searchTerm: String,
    val searchResultsNumber: Int? = null
)
