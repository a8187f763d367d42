/*
 * Holds fixed tracking parameters for recommendation placements. Each object pairs a widget id
 * with a label under the shared category path "Reco-PDS". The private constructor lets only the
 * nested subclasses create instances.
 */
package de.taltenex.model.tracking

/**
 * widgetId and ecms1 are var, so changing them on one of the singleton objects changes it for
 * every user of that object.
 */
abstract class RecoPdsTracking private constructor(var widgetId: Int, var ecms1: String, val categoryPath: String) {
    class Indiviual(
        widgetId: Int, ecms1: String, categoryPath: String
    ) : RecoPdsTracking(widgetId, ecms1, categoryPath)

    object ProductDetail : RecoPdsTracking(6, "Econda Cross Sell PDS App", "Reco-PDS")

    object ProductDetailCrossSelling : RecoPdsTracking(3, "Econda Cross Sell PDS II App", "Reco-PDS")

    object Wishlist : RecoPdsTracking(4, "Econda Cross Sell Wishlist App", "Reco-PDS")

    object Cart : RecoPdsTracking(4, "Econda Cross Sell WK App", "Reco-PDS")

    object FeedNews : RecoPdsTracking(12, "Reco_HP_App", "Reco-PDS")

    object FeedSoon : RecoPdsTracking(109, "Reco_iK_App", "Reco-PDS")

    object Add2CartLayer : RecoPdsTracking(9, "Econda Cross Sell Add2Cart App", "Reco-PDS")
}
