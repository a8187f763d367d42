/*
 * Holds the recommendation placement names, category paths and integer widget ids as three groups.
 * Most suffixes recur across the groups, but WISHLIST and CART appear only among the names, and
 * GENERAL only among the paths and ids.
 */
package de.taltenex.model.tracking

object Constants {

    // Econda
    const val RECO_ECMS_PDS = "Econda Cross Sell PDS App"
    const val RECO_ECMS_PDS_CROSS_SELLING = "Econda Cross Sell PDS II App"
    const val RECO_ECMS_WISHLIST = "Econda Cross Sell Wishlist App"
    const val RECO_ECMS_ADD2CART = "Econda Cross Sell Add2Cart App"
    const val RECO_ECMS_CART = "Econda Cross Sell WK App"
    const val RECO_ECMS_FEED_SOON = "Reco_iK_App"
    const val RECO_ECMS_FEED_NEWS = "Reco_HP_App"

    // Econda Paths
    const val RECO_CATEGORY_PATH_GENERAL = "Reco-PDS"
    /**
     * Every category path holds the same string, so each placement's path can be changed through
     * its own constant without touching the others.
     */
    const val RECO_CATEGORY_PATH_PDS = "Reco-PDS"
    const val RECO_CATEGORY_PATH_PDS_CROSS_SELLING = "Reco-PDS"
    const val RECO_CATEGORY_PATH_ADD2CART = "Reco-PDS"
    const val RECO_CATEGORY_PATH_FEED_SOON = "Reco-PDS"
    const val RECO_CATEGORY_PATH_FEED_NEWS = "Reco-PDS"

    // Econda Widget IDs
    const val RECO_WIDGET_ID_GENERAL: Int = 4
    const val RECO_WIDGET_ID_PDS: Int = 6
    const val RECO_WIDGET_ID_PDS_CROSS_SELLING: Int = 3
    const val RECO_WIDGET_ID_ADD2CART: Int = 9
    const val RECO_WIDGET_ID_FEED_SOON: Int = 109
    const val RECO_WIDGET_ID_FEED_NEWS: Int = 12
}
