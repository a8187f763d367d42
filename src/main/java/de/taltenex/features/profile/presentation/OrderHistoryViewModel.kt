/*
 * Drives the order history screen: loadOrderHistory calls the API, then sets a display mode and
 * URL in a shared OrderState flow. The UI reports web view outcomes back through the callback
 * methods, which only adjust the loading flag or switch to Error.
 */
package de.taltenex.features.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OrderHistoryViewModel @Inject constructor(
    private val taltenexApi: TaltenexApi
) : ViewModel() {

    private val _state = MutableStateFlow(OrderState())
    val state: StateFlow<OrderState> = _state.asStateFlow()

    fun loadOrderHistory() {
        // Reset before the request so a retry clears the previous URL and shows the loading mode.
        _state.update { it.copy(isLoading = true, content = OrderContent.Loading, url = null) }
        viewModelScope.launch {
            try {
                val response = taltenexApi.getOrderHistory()
                // A null response or any non-200 code, such as 204, ends in Empty rather than
                // Error.
                if (response?.code() == HTTP_OK) {
                    val url = FeatureConfigurationManager.staticLinks?.orderHistory
                    if (url != null) {
                        // isLoading stays true here, and onWebViewLoadingFinished or
                        // onWebViewError clears it once the page reports back.
                        _state.update { it.copy(content = OrderContent.WebView, url = url) }
                    } else {
                        _state.update { it.copy(isLoading = false, content = OrderContent.Error) }
                    }
                } else {
                    _state.update { it.copy(isLoading = false, content = OrderContent.Empty) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _state.update { it.copy(isLoading = false, content = OrderContent.Error) }
            }
        }
    }

    fun onWebViewError() {
        _state.update { it.copy(isLoading = false, content = OrderContent.Error) }
    }

    fun onWebViewLoadingFinished() {
        _state.update { it.copy(isLoading = false) }
    }

    /**
     * Switches to WebView with the new URL and shows loading until the page calls
     * onWebViewLoadingFinished.
     */
    fun openUrl(url: String) {
        _state.update { it.copy(isLoading = true, content = OrderContent.WebView, url = url) }
    }

    fun setPdfLoading(loading: Boolean) {
        _state.update { it.copy(isLoading = loading) }
    }

    companion object {
        private const val HTTP_OK = 200
    }
}
