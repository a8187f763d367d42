/*
 * Closed set of display modes the order history screen switches between.
 */
package de.taltenex.features.profile.presentation

sealed interface OrderContent {
    data object Loading : OrderContent
    data object WebView : OrderContent
    data object Empty : OrderContent
    data object Error : OrderContent
}
