/*
 * Maps an autocomplete response to one search result per prediction, in the same order, each
 * tagged with the caller's search term.
 */
@file:JvmName("AutocompleteSearchDtoKt")

package de.taltenex.features.storefinder.data.remote.dto.places

import de.taltenex.features.storefinder.domain.data.model.GooglePlacesSearchResultInfo

fun AutocompleteSearchDto.toSearchResultInfoList(searchTerm: String): List<GooglePlacesSearchResultInfo> =
    predictions.map {
        // isStreet is true when the prediction's types list contains "route" or "street_address".
        GooglePlacesSearchResultInfo(
            headline = it.names.main,
            subline = it.names.secondary,
            placeId = it.placeId,
            searchTerm = searchTerm,
            isStreet = (it.types.contains("route") || it.types.contains("street_address"))
        )
    }
