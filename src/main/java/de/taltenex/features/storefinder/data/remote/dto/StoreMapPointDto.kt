/*
 * Pairs a store's latitude and longitude, held as floats, with its store code.
 */
package de.taltenex.features.storefinder.data.remote.dto

data class StoreMapPointDto(
    val lat: Float,
    val lng: Float,
    val storeCode: String
)
