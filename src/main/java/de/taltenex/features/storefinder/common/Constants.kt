/*
 * Holds fixed values for the store finder: default map camera settings, a cap on nearby stores, a
 * navigation key, and test tag identifiers for UI elements.
 */
package de.taltenex.features.storefinder.common

object Constants {

    // Map
    const val DEFAULT_MAP_ZOOM_FACTOR = 5.5f
    /**
     * The default map position is a latitude and longitude pair in degrees, used together with the
     * zoom factor above.
     */
    const val DEFAULT_MAP_LOCATION_LAT = 51.0130483
    const val DEFAULT_MAP_LOCATION_LNG = 11.5933289

    const val LIMIT_NEARBY_STORES = 5
    const val BACK_TO_STORE_FINDER = "BACK_TO_STORE_FINDER"

    // Test IDs
    const val TEST_ID_STORE_FINDER = "StoreFinder"
    const val TEST_ID_STORE_FINDER_LIST = "StoreFinder_List"
    const val TEST_ID_STORE_FINDER_MAP = "StoreFinder_Map"
    const val TEST_ID_STORE_FINDER_ERROR_NO_PLACE = "StoreFinder_ErrorNoPlace"
    const val TEST_ID_STORE_FINDER_ERROR_NO_DATA = "StoreFinder_ErrorNoData"
    const val TEST_ID_STORE_FINDER_ERROR_NO_INTERNET_CONNECTION = "StoreFinder_ErrorNoInternetConnection"
    const val TEST_ID_STORE_FINDER_ERROR_NO_LOCATION_PERMISSION = "StoreFinder_ErrorNoLocationPermission"
    const val TEST_ID_STORE_FINDER_DETAIL = "StoreFinderDetail"
    const val TEST_ID_STORE_FINDER_DETAIL_ACCORDION_SERVICES = "StoreFinderDetail_Services"
    const val TEST_ID_STORE_FINDER_DETAIL_ACCORDION_CAMPAIGNS = "StoreFinderDetail_Aktionen"
    const val TEST_ID_STORE_FINDER_DETAIL_ACCORDION_ASSORTMENTS = "StoreFinderDetail_Sortiment"

}
