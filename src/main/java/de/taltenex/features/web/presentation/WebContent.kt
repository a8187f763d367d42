/*
 * The three fixed states of web content are loading, error and showing the web view.
 */
package de.taltenex.features.web.presentation

sealed interface WebContent {

    data object Loading : WebContent

    data object Error : WebContent

    data object WebView : WebContent
}
