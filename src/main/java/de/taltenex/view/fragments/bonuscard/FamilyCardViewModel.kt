/*
 * Runs the creation and deletion of a family card and exposes their outcome as a read-only
 * StateFlow. Each public operation sets operationInProgress and then launches a flow in
 * viewModelScope. That flow marks the state as loading and calls the API. An HTTP 200 becomes a
 * true result, any other response becomes false, and an exception becomes an error code. Customer
 * tracking data is then reloaded through the session manager. Only onResultHandled clears
 * operationInProgress, because updateState never touches it.
 */
package de.taltenex.view.fragments.bonuscard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.ErrorCode
import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.model.singletons.SessionManager
import de.taltenex.tracking.s2s.S2sTrackingRepository
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class FamilyCardViewModel @Inject constructor(
    private val taltenexApi: TaltenexApi,
    private val customerRepository: CustomerRepository,
    private val sessionManager: SessionManager,
    private val s2sTrackingRepository: S2sTrackingRepository,
) : ViewModel() {
    /**
     * A null result means no outcome yet, and isLoading starts as true before any action has run.
     */
    data class State(
        val result: Boolean? = null,
        val isLoading: Boolean = true,
        val errorCode: ErrorCode? = null,
        val action: FamilyCardAction = FamilyCardAction.INITIAL,
        val operationInProgress: Boolean = false
    )

    enum class FamilyCardAction {
        INITIAL,
        CREATE,
        DELETE
    }

    private val _state = MutableStateFlow(State())
    val state = _state.asStateFlow()

    /**
     * Success copies its data into result and clears loading and error. Error forces result to
     * false and keeps the resource's error code. Any other resource, such as Loading, sets result
     * to false with isLoading true. The action is recorded in every case so observers can tell
     * which operation the state belongs to.
     */
    private fun updateState(resource: Resource<Boolean>, action: FamilyCardAction) {
        when (resource) {
            is Resource.Success -> {
                _state.update { state ->
                    state.copy(
                        result = resource.data,
                        isLoading = false,
                        errorCode = null,
                        action = action
                    )
                }
            }

            is Resource.Error -> {
                _state.update { state ->
                    state.copy(
                        result = false,
                        isLoading = false,
                        errorCode = resource.errorCode,
                        action = action
                    )
                }
            }

            else -> {
                _state.update { state ->
                    state.copy(
                        result = false,
                        isLoading = true,
                        errorCode = null,
                        action = action
                    )
                }
            }
        }
    }

    fun createFamilyCard(number: String? = null) {
        _state.update { state ->
            state.copy(operationInProgress = true)
        }
        // The builder emits nothing and runs only when launchIn collects it, so its body is
        // cancelled together with viewModelScope.
        flow<Resource<Boolean>> {
            updateState(Resource.Loading(null), FamilyCardAction.CREATE)
            try {
                // A null number selects the API overload that takes no argument.
                val result = if (number != null) {
                    taltenexApi.createFamilyCard(number)
                } else {
                    taltenexApi.createFamilyCard()
                }
                // The safe call sends a null response to the false branch, as it does any code
                // other than 200, so a 201 also counts as a failure.
                if (result?.code() == HttpURLConnection.HTTP_OK) {
                    // The new card's number comes with the customer data, so it is stored before
                    // the success refreshes the widgets and the screens that show it.
                    sessionManager.loadUserProfileData(customerRepository = customerRepository)
                    updateState(Resource.Success(true), FamilyCardAction.CREATE)
                    // Tracking runs only after the success state is published and may receive a
                    // null number.
                    s2sTrackingRepository.trackFamilyCardActivation(number)
                } else {
                    updateState(Resource.Success(false), FamilyCardAction.CREATE)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                // The message falls back from message to localizedMessage to toString, while the
                // error code is always ERROR whatever the exception.
                updateState(Resource.Error(message = exception.message ?: exception.localizedMessage ?: exception.toString(), errorCode = ErrorCode.ERROR), FamilyCardAction.CREATE)
            }
            // This runs after success, failure or a caught exception, including one thrown by
            // loadUserProfileData inside the try.
            sessionManager.loadCustomerTrackingData(customerRepository)
        }.launchIn(viewModelScope)
    }

    fun deleteFamilyCard() {
        _state.update { state ->
            state.copy(operationInProgress = true)
        }
        flow<Resource<Boolean>> {
            updateState(Resource.Loading(null), FamilyCardAction.DELETE)
            try {
                val result = taltenexApi.deleteFamilyCard()
                // Unlike create, a successful delete does not reload the user profile before
                // publishing success.
                if (result?.code() == HttpURLConnection.HTTP_OK) {
                    updateState(Resource.Success(true), FamilyCardAction.DELETE)
                } else {
                    updateState(Resource.Success(false), FamilyCardAction.DELETE)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                updateState(Resource.Error(message = exception.message ?: exception.localizedMessage ?: exception.toString(), errorCode = ErrorCode.ERROR), FamilyCardAction.DELETE)
            }
            sessionManager.loadCustomerTrackingData(customerRepository)
        }.launchIn(viewModelScope)
    }

    /**
     * Only operationInProgress is reset, so result, action and errorCode keep their last values.
     */
    fun onResultHandled() {
        _state.update { state ->
            state.copy(operationInProgress = false)
        }
    }
}
