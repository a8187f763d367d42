/*
 * Collects user profile states to drive the bonus card flow after a login attempt. A logged-in
 * state continues the flow at most once, guarded by the shared postLoginHandled flag. A failed or
 * unmatched login reports an error and restores a guest session, and other states are ignored.
 */
package de.taltenex.features.bonuscard.presentation

import android.content.Context

import androidx.compose.runtime.MutableState

import de.taltenex.R
import de.taltenex.features.authentication.presentation.LoginViewModel
import de.taltenex.model.singletons.SessionManager

import kotlinx.coroutines.flow.FlowCollector

internal class LoginRouteCollector(
    private val flow: BonusCardFlow,
    private val onGotoSwitch: () -> Unit,
    private val onGotoFinalAfterLogin: () -> Unit,
    private val loginViewModel: LoginViewModel,
    private val context: Context,
    private val postLoginHandled: MutableState<Boolean>
) : FlowCollector<SessionManager.UserProfileDataState> {
    override suspend fun emit(value: SessionManager.UserProfileDataState) {
        when (value.loginState) {
            SessionManager.LoginState.LOGGED_IN_USER -> {
                // Continue only once, after the user data has finished loading
                if (!value.userDataLoading && !postLoginHandled.value) {
                    // Set before continuing so that later logged-in emissions cannot run the
                    // continuation a second time.
                    postLoginHandled.value = true
                    continueAfterLogin(flow, value.familyCardNumber != null, onGotoSwitch, onGotoFinalAfterLogin)
                }
            }
            // Both failure states are handled alike: the login view model is told first, then a
            // generic server error is shown and the guest session restored.
            SessionManager.LoginState.LOGIN_ERROR, SessionManager.LoginState.LOGIN_NOT_FOUND -> {
                loginViewModel.onLoginFailed()
                flow.showError(context.getString(R.string.server_error_default))
                flow.sessionManager.restoreGuestSession()
            }
            else -> Unit
        }
    }
}
