package de.taltenex.features.data_layer.common

/** Actions of the items of the Bottom Navigation on the DATA_LAYER screen */
enum class BottomNavActions {
    /**
     * DataLayerBottomNavigation reports a click on one of its items with one of these values.
     */
    EXPORT_DATALAYER,
    CLEAR_DATALAYER,
    OPEN_FILTER_DATALAYER,
    CLOSE_FILTER_DATALAYER
}
