/*
 * Holds the stored promotion codes for a screen and applies a chosen code to the cart.
 * Construction starts loadData, which sets isLoading, reads every stored code, maps each to
 * PromoCode and publishes the list in state. addCouponToCart collects the cart flow. On success it
 * marks the code used through toggleUsed, records it as the game bar code and sends snack bar type
 * 0. On error it sends type 1 with a message. Snack bar events go through a Channel, so each event
 * reaches one collector.
 */
package de.taltenex.features.promotion_code.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.cart.domain.model.Coupon
import de.taltenex.features.cart.domain.repository.CartRepository
import de.taltenex.features.core.data.remote.BffData
import de.taltenex.features.core.data.remote.ErrorDto
import de.taltenex.features.promotion_code.data.toPromoCode
import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository
import de.taltenex.view.viewmodels.PromoCode
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

@HiltViewModel
class PromotionCodeViewModel @Inject constructor(
    private val promotionCodeRepository: PromotionCodeRepository,
    private val cartRepository: CartRepository
): ViewModel() {

    private val _state = MutableStateFlow(PromotionCodeState())
    val state: StateFlow<PromotionCodeState> = _state.asStateFlow()

    /**
     * The default Channel capacity is rendezvous, so send suspends until the UI collects the
     * message.
     */
    private val _snackBarChannel = Channel<SnackBarMessage>()
    val snackBarChannel = _snackBarChannel.receiveAsFlow()

    init {
        loadData()
    }

    fun addCouponToCart(promoCode: String) {
        val coupon = Coupon(promoCode)
        viewModelScope.launch {
            cartRepository.addCouponToCart(coupon)
                .catch { exception ->
                    val message = if(exception is HttpException) {
                        // For HTTP failures the error body is parsed as BffData<ErrorDto>.
                        // Unparseable JSON, a missing body or a missing message all end up as an
                        // empty string.
                        val errorData = exception.response()?.errorBody()?.string()
                        val typeToken = object : TypeToken<BffData<ErrorDto>>() {}.type
                        val errorResponse: BffData<ErrorDto>? = try {
                            Gson().fromJson<BffData<ErrorDto>>(errorData, typeToken)
                        } catch (_: Exception) { null }
                        errorResponse?.data?.message ?: ""
                    } else exception.message ?: ""
                    // Emitting here turns the failure into a Resource.Error, so the collect block
                    // below handles it like any other error result.
                    emit(Resource.Error(message = message))
                }.collect { result ->
                    when(result) {
                        is Resource.Success -> {
                            // Marks the code used in state right away, while the repository write
                            // runs in its own coroutine.
                            toggleUsed(promoCode, true)
                            promotionCodeRepository.updateGameBarCode(promoCode)
                            _snackBarChannel.send(SnackBarMessage(0))
                        }
                        is Resource.Error -> {
                            _snackBarChannel.send(SnackBarMessage(1, result.message))
                        }
                        else -> {}
                    }
                }
        }
    }

    fun loadData() {
        viewModelScope.launch {
            _state.update {
                it.copy(isLoading = true)
            }
            // Replaces the whole list in state and clears hasError once the codes are read.
            val data = promotionCodeRepository.getAll().map { it.toPromoCode() }
            _state.update {
                it.copy(isLoading = false, hasError = false, promotionCodes = data)
            }
        }
    }

    fun toggleUsed(code: String, used: Boolean) {
        viewModelScope.launch {
            // The write runs on the IO dispatcher and is not awaited; the in-memory update below
            // happens without waiting for it.
            withContext(Dispatchers.IO) {
                promotionCodeRepository.updateUsed(code, used)
            }
        }
        // Every entry whose code matches gets the new used flag, and the others are kept as they
        // are. For example, toggling "A" to true changes only the entries with code "A".
        val promotionCodes = state.value.promotionCodes.map {
            if (code == it.code) {
                it.copy(used = used)
            } else it
        }
        _state.update {
            it.copy(promotionCodes = promotionCodes)
        }
    }

    /**
     * isLoading starts as true, so the screen shows loading before loadData's first update.
     */
    data class PromotionCodeState(
        val isLoading: Boolean = true,
        val hasError: Boolean = false,
        val promotionCodes: List<PromoCode> = emptyList()
    )

    /**
     * type 0 means the coupon was applied. type 1 means failure, and message carries the parsed
     * error text.
     */
    data class SnackBarMessage(
        val type: Int,
        val message: String? = null
    )
}
