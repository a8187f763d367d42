/*
 * Exposes only the login state of a profile-data flow. Each collect subscribes to the source again
 * and wraps the caller's collector in LoginStateMapCollector.
 */
package de.taltenex.features.cart.presentation

import de.taltenex.model.singletons.SessionManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginStateFlow(
    private val flow: Flow<SessionManager.UserProfileDataState>
) : Flow<SessionManager.LoginState> {
    override suspend fun collect(collector: FlowCollector<SessionManager.LoginState>) {
        flow.collect(LoginStateMapCollector(collector))
    }
}
