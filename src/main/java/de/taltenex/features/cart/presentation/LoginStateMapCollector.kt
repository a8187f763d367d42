/*
 * Adapts a login-state collector so it can receive profile-data states. It forwards each value's
 * loginState unchanged, including repeats of the same state.
 */
package de.taltenex.features.cart.presentation

import de.taltenex.model.singletons.SessionManager

import kotlinx.coroutines.flow.FlowCollector

class LoginStateMapCollector(
    private val collector: FlowCollector<SessionManager.LoginState>
) : FlowCollector<SessionManager.UserProfileDataState> {
    override suspend fun emit(value: SessionManager.UserProfileDataState) {
        collector.emit(value.loginState)
    }
}
