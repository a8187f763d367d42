package de.taltenex.features.data_layer.common

/** Constants of the DATA_LAYER feature */
object Constants {

    /** Key for the last used data layer filter */
    const val LAST_USED_DATA_LAYER_FILTER = "LAST_USED_DATA_LAYER_FILTER"
}
