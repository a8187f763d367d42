/*
 * Reloads the cart through CartViewModel when the login state changes. It shares the view model's
 * pendingCartWithProducts field, which holds a deferred load request.
 */
package de.taltenex.features.cart.presentation

import de.taltenex.model.singletons.SessionManager

import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateCollector(
    private val viewModel: CartViewModel
) : FlowCollector<SessionManager.LoginState> {
    override suspend fun emit(value: SessionManager.LoginState) {
        when (value) {
            SessionManager.LoginState.LOGGED_IN_USER,
            SessionManager.LoginState.LOGGED_IN_GUEST -> {
                // After a user or guest login, any pending request is dropped and the cart is
                // reloaded with products.
                viewModel.pendingCartWithProducts = null
                viewModel.loadCart(true)
            }
            SessionManager.LoginState.LOGIN_ERROR,
            SessionManager.LoginState.LOGIN_NOT_FOUND -> {
                // After a failed login, a stored request is cleared before loading, so it runs
                // only once. If nothing is stored, no load happens.
                viewModel.pendingCartWithProducts?.let {
                    viewModel.pendingCartWithProducts = null
                    viewModel.loadCart(it)
                }
            }
            // These in-between states trigger nothing.
            SessionManager.LoginState.FRESH_SESSION,
            SessionManager.LoginState.LOADING -> Unit
        }
    }
}
