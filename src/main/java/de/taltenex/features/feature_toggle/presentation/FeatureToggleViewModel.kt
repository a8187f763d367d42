/*
 * Loads the feature toggle config through the repository and exposes it as UI state. loadConfig
 * collects the repository flow, turns thrown exceptions into Resource.Error values, and writes
 * each result into the private _state, which state republishes. A successful config that carries a
 * discount code expire date also starts a background pass over the stored promotion codes. isReady
 * becomes true after either success or error, so observers can stop waiting whichever way loading
 * ends.
 */
package de.taltenex.features.feature_toggle.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.feature_toggle.domain.model.FeatureToggleConfig
import de.taltenex.features.feature_toggle.domain.repository.FeatureToggleConfigRepository
import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.utils.Utils
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class FeatureToggleViewModel @Inject constructor(
    private val repository: FeatureToggleConfigRepository,
    private val promotionCodeRepository: PromotionCodeRepository,
) : ViewModel() {
    /**
     * config stays null until a Success arrives; isReady starts false and only loadConfig sets it.
     */
    data class FeatureToggleState(
        val config: FeatureToggleConfig? = null,
        val isReady: Boolean = false
    )

    /**
     * This is the only writable state; state below republishes it.
     */
    private val _state = MutableStateFlow(FeatureToggleState())

    // Loaded config and whether loading has finished
    val state: StateFlow<FeatureToggleState> = _state
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            FeatureToggleState()
        )

    /**
     * Runs on the IO dispatcher. The two calls run in order in one coroutine, so the expire date
     * is applied only after deleteOldPromotionCodes has run with the current time in milliseconds.
     */
    private fun updatePromoCodesExpireDate(expireDate: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Remove all the old promo codes
            promotionCodeRepository.deleteOldPromotionCodes(Date().time)
            // Apply the configured expire date to the stored promo codes
            Utils.formatDate3(expireDate, null)?.let {
                // Reached only when formatDate3 returns a non-null value; otherwise nothing is
                // updated.
                promotionCodeRepository.updateExpireDate(it.time)
            }
        }
    }

    /**
     * Each call launches a new collection in viewModelScope, so calling it twice runs two
     * collectors that both write _state.
     */
    fun loadConfig() {
        viewModelScope.launch {
            // Turns thrown exceptions into a final Error emission, so collect still sees a result.
            // For example, an HttpException with status 503 gives code 503, and any other
            // exception type gives -1.
            repository.getConfig().catch {e ->  // if any error occurred while retrieve feature toggle
                emit(
                    Resource.Error<FeatureToggleConfig>(
                        code = when (e) {
                            is RetrofitException -> e.code
                            is HttpException -> e.code()
                            else -> -1 // unknown error code
                        },
                        message = e.message.toString()
                    )
                )
            }.collect { resource ->
                when (resource) {
                    is Resource.Success -> {
                        _state.update {
                            it.copy(
                                config = resource.data,
                                isReady = true
                            )
                        }
                        // Only a non-null expire date starts the promotion code update; a missing
                        // discount config leaves the stored codes untouched.
                        resource.data?.discountCodeConfig?.expireDate?.let {
                            updatePromoCodesExpireDate(it)
                        }
                    }
                    is Resource.Error -> {
                        // On error, any config loaded earlier is kept, and only isReady is set.
                        _state.update {
                            it.copy(
                                isReady = true
                            )
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
