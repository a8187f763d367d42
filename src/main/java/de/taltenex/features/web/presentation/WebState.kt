package de.taltenex.features.web.presentation

/**
 * Data class to represent the current state of the Web feature.
 */
data class WebState(
    val isLoading: Boolean = false, // Loading state for the progress bar
    val content: WebContent = WebContent.Loading, // The content to display
    val url: String? = null,
    val reloadCount: Int = 0,
)
