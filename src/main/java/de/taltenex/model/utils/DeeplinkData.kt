/*
 * Pairs a deeplink identifier with its type string; both non-null.
 */
package de.taltenex.model.utils

data class DeeplinkData(
    val deeplinkId: String,
    val deeplinkType: String
)
