/*
 * Requests account deactivation through taltenexApi and reports progress as Resource values,
 * which are mirrored into Compose state and passed to a caller-supplied callback.
 */
package de.taltenex.domain.profile.usecase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DeletingAnAccountViewModel @Inject constructor(
    @Named("legacyRestApi") private val legacyRestApi: TaltenexApi,
    private val taltenexApi: TaltenexApi,
) : ViewModel() {

    /**
     * Starts as Loading, so observers see a loading state even before execute is called.
     */
    private val _state: MutableState<Resource<Boolean>> = mutableStateOf(Resource.Loading())
    val state: State<Resource<Boolean>> = _state

    fun execute(callback: (Resource<Boolean>) -> Unit) {
        flow {
            emit(Resource.Loading<Boolean>())

            try {
                val response = taltenexApi.deactivateAccount()

                // Only an exact 200 counts as success; a 204, for example, still emits Error.
                if (response?.code() == 200) {
                    emit(Resource.Success(true))
                } else {
                    emit(Resource.Error(message = "Error"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emit(Resource.Error(message = "Error"))
            }

        }.onEach {
            // State is written before the callback runs, so the callback reads the value just
            // emitted. Collection runs in viewModelScope and stops when the ViewModel is cleared.
            _state.value = it
            callback(state.value)
        }.launchIn(viewModelScope)
    }
}
