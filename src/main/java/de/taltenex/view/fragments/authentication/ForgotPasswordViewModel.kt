/*
 * Sends a password-reset request for an e-mail address and exposes its progress and outcome as a
 * StateFlow of State. forgotPassword builds a cold flow and launches it in viewModelScope, so the
 * request runs once per call and is cancelled when the ViewModel is cleared. The flow sets
 * isLoading before the call, then records result true only for HTTP 200, and false for any other
 * code or any exception.
 */
package de.taltenex.view.fragments.authentication

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.profile.domain.model.ForgotPasswordBodyDto

import java.net.HttpURLConnection
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val taltenexApi: TaltenexApi
): ViewModel() {

    /**
     * Only this class mutates the state, while the UI reads the read-only view below; it starts
     * with isLoading false and result null.
     */
    private val _forgetPasswordState = MutableStateFlow(State())
    val forgetPasswordState: StateFlow<State> = _forgetPasswordState.asStateFlow()

    /**
     * Every call launches its own request without cancelling earlier ones, so with overlapping
     * calls the last one to finish decides the state.
     */
    fun forgotPassword(eMail: String) {
        flow<Resource<State>> {
            _forgetPasswordState.update {
                it.copy(
                    isLoading = true
                )
            }
            // launchIn collects and discards emitted values, so the outcome reaches the UI only
            // through _forgetPasswordState.
            emit(Resource.Loading())
            try {
                val forgotPasswordBodyDto = ForgotPasswordBodyDto(eMail)
                val response = taltenexApi.passwordReset(forgotPasswordBodyDto)
                // Only exactly 200 counts as success, so a 204, for example, yields result false.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    _forgetPasswordState.update {
                        it.copy(
                            isLoading = false,
                            result = true
                        )
                    }
                } else {
                    _forgetPasswordState.update {
                        it.copy(
                            isLoading = false,
                            result = false
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any exception, whether from the network or elsewhere, ends the same way as a
                // non-200 response.
                e.printStackTrace()
                _forgetPasswordState.update {
                    it.copy(
                        isLoading = false,
                        result = false
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

        /**
         * result is null before any answer arrives, true after a success and false after a
         * failure.
         */
        @Stable
        data class State (
            val isLoading: Boolean = false,
            val result: Boolean? = null
        )
    }
