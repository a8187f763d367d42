/*
 * Checks whether an order history is available and exposes the result as observable state.
 * loadOrderHistory calls the API in viewModelScope and writes loading and availability flags into
 * a private MutableStateFlow, which the UI reads through the read-only state.
 */
package de.taltenex.view.fragments.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

class OrderViewModel @Inject constructor(private val taltenexApi: TaltenexApi) : ViewModel() {

    private val _state = MutableStateFlow(State())
    val state = _state.asStateFlow()


    /**
     * Only a response code of exactly 200 counts as available; any other code, such as 204 or 404,
     * sets false, and so does any exception. Each call starts a new collection, so two calls run
     * two requests and the one that finishes last decides the state.
     */
    fun loadOrderHistory() {

        flow<Resource<Boolean>> {
            _state.update { it.copy(loading = true) }

            try {
                val result = taltenexApi.getOrderHistory()
                _state.update {
                    it.copy(loading = false, ordersAvailability = result?.code() == HttpURLConnection.HTTP_OK)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _state.update { it.copy(loading = false, ordersAvailability = false) }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Both fields start as null, meaning no load has run yet.
     */
    data class State(
        val loading: Boolean? = null,
        val ordersAvailability: Boolean? = null,
    )
}
