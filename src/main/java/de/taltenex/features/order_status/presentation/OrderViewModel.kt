/*
 * Loads tracking data for an order, passes any Braze events to the tracking manager and hands the
 * tracking map to observers through a buffered channel. Failures are turned into Resource.Error
 * but only Success results are acted on, so errors are dropped.
 */
package de.taltenex.features.order_status.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.order_status.domain.repository.OrderRepository
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.tracking.BrazeTrackingManager
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class OrderViewModel @Inject constructor(
    val orderRepository: OrderRepository,
    private val brazeTrackingManager: BrazeTrackingManager
) : ViewModel() {
    /**
     * Sends do not suspend until the buffer fills, and receiveAsFlow delivers each map to only one
     * collector.
     */
    private val _trackingData = Channel<Map<String, String>>(capacity = Channel.BUFFERED)
    val trackingData: Flow<Map<String, String>> = _trackingData.receiveAsFlow()

    fun loadTrackingFor(orderId: String) {
        viewModelScope.launch {
            // catch turns a failure into an error code: RetrofitException and HttpException give
            // their HTTP code, anything else gives -1.
            orderRepository.getTrackingData(orderId).catch { t ->
                emit(
                    Resource.Error(
                        /* code = */ when (t) {
                            is RetrofitException -> t.code
                            is HttpException -> t.code()
                            else -> -1
                        },
                        /* message = */ t.message.toString()
                    )
                )
            }.collect { event ->
                when (event) {
                    is Resource.Success -> {
                        // ifEmpty turns an empty list into null, so trackPageView runs only with
                        // at least one event.
                        event.data?.brazeEvents?.ifEmpty { null }?.let { brazeEvents ->
                            brazeTrackingManager.trackPageView(brazeEvents)
                        }
                        event.data?.trackingData?.let { trackingData ->
                            _trackingData.send(trackingData)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
