package de.taltenex.features.web.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel for the Web feature.
 */
@HiltViewModel
class WebViewModel @Inject constructor() : ViewModel() {

    /**
     * Set only by load. openUrl leaves it alone, so reload returns to the page passed to load
     * rather than the last page opened.
     */
    private var initialUrl: String? = null

    private val _state = MutableStateFlow(WebState())
    val state: StateFlow<WebState> = _state.asStateFlow()

    /**
     * Loads the initial WebView with the given URL, or shows the error content if there is none.
     */
    fun load(url: String?) {
        initialUrl = url
        _state.update { currentState ->
            if (url == null) {
                currentState.copy(
                    isLoading = false,
                    content = WebContent.Error,
                    url = null,
                )
            } else {
                currentState.copy(
                    isLoading = true,
                    content = WebContent.WebView,
                    url = url,
                )
            }
        }
    }

    /**
     * Opens a specific URL within the single WebView instance.
     */
    fun openUrl(url: String) {
        _state.update { currentState ->
            currentState.copy(
                isLoading = true, // We want to show the progress bar!
                content = WebContent.WebView,
                url = url,
            )
        }
    }

    fun reload() {
        val url = initialUrl
        _state.update { currentState ->
            if (url == null) {
                currentState.copy(
                    isLoading = false,
                    content = WebContent.Error,
                    url = null,
                )
            } else {
                // reloadCount is bumped so the new state differs from the current one even when
                // url is unchanged. StateFlow skips equal values, so without it a reload of the
                // same page would emit nothing.
                currentState.copy(
                    content = WebContent.WebView,
                    isLoading = true,
                    url = url,
                    reloadCount = currentState.reloadCount + 1,
                )
            }
        }
    }

    /**
     * Indicates that the WebView has stopped loading.
     */
    fun onWebViewLoadingFinished() {
        _state.update { currentState ->
            currentState.copy(
                isLoading = false,
            )
        }
    }

    /**
     * Indicates that the WebView encountered an error.
     */
    fun onWebViewError() {
        // url is kept. Only content and the progress flag change.
        _state.update { currentState ->
            currentState.copy(
                isLoading = false,
                content = WebContent.Error,
            )
        }
    }

    /**
     * Updates the PDF loading state.
     */
    fun setPdfLoading(loading: Boolean) {
        // Touches only the progress flag. Content and url stay as they are.
        _state.update { currentState ->
            currentState.copy(isLoading = loading)
        }
    }
}
