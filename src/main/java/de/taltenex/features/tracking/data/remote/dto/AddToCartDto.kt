/*
 * Holds the add-to-cart reply, whose tracking data arrives as one string.
 */
package de.taltenex.features.tracking.data.remote.dto

data class AddToCartDto(
    val trackingMap: String
)
