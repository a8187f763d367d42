/*
 * Pairs double-precision coordinates with a store code; unlike StoreDetail, not Parcelable.
 */
package de.taltenex.features.storefinder.domain.data.model

data class StoreMapPoint(val lat: Double, val lng:Double, val storeCode:String)
