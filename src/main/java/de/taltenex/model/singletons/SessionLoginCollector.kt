/*
 * Turns each login result from a flow into session changes on the given SessionManager. An error
 * becomes a login event, and a 401 or 404 also logs the user out. A success first stores the
 * tokens. It then marks the profile as a user or guest login, depending on whether both
 * credentials were passed, and finally runs the callback. Resources other than Error and Success
 * are ignored.
 */
package de.taltenex.model.singletons

import de.taltenex.common.Resource
import de.taltenex.features.login.domain.model.SessionToken

import java.net.HttpURLConnection

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import timber.log.Timber

internal class SessionLoginCollector(
  private val manager: SessionManager,
  private val username: String?,
  private val password: String?,
  private val wasGuest: Boolean,
  private val afterSuccessfulLogin: () -> Unit,
) : FlowCollector<Resource<SessionToken>> {
  override suspend fun emit(resource: Resource<SessionToken>) {
    when (resource) {
      is Resource.Error -> {
        // An error without a code is treated like a plain 200, so it never triggers a logout
        val errorCode: Int = resource.code ?: HttpURLConnection.HTTP_OK
        // A 404 always gives LOGIN_NOT_FOUND. Other codes give LOGIN_ERROR only when a username
        // was given, so a failed guest attempt with code 500 still reports LOGIN_NOT_FOUND.
        if (errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
          manager.onLoginEvent(SessionManager.LoginState.LOGIN_NOT_FOUND)
        } else if (username != null) {
          manager.onLoginEvent(SessionManager.LoginState.LOGIN_ERROR)
        } else {
          manager.onLoginEvent(SessionManager.LoginState.LOGIN_NOT_FOUND)
        }
        // The logout comes after the event. For example, a 401 with a username sends LOGIN_ERROR
        // and then logs out, while a 500 keeps the session.
        if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED || errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
          manager.logout()
        }
      }
      is Resource.Success -> {
        // If storing any token throws, the session is logged out with false and LOGIN_ERROR is
        // sent. The method then returns before any profile state update or callback.
        try {
          manager.customerLoginDataRepository.setAuthRefreshToken(resource.data?.refreshToken)
          manager.customerLoginDataRepository.setAuthAccessToken(resource.data?.accessToken)
          manager.customerLoginDataRepository.setBrazeToken(resource.data?.brazeToken)
        } catch (e: Exception) {
          Timber.e(e, "Encrypted token persistence failed after reset. Invalidating session.")
          manager.logout(false)
          manager.onLoginEvent(SessionManager.LoginState.LOGIN_ERROR)
          return
        }
        // Credentials are only present for a real user login; otherwise the session is a guest one
        if (username != null && password != null) {
          manager.customerLoginDataRepository.saveUserEmail(username)
          manager.customerLoginDataRepository.saveUserPassword(password)
          manager._profileState.update {
            it.copy(loginState = SessionManager.LoginState.LOGGED_IN_USER)
          }
          // The pending deeplink is started once and then cleared, so a later login does not open
          // it again.
          manager.deeplinkIntentAfterLogin?.let {
            manager.context.startActivity(it, null)
            manager.deeplinkIntentAfterLogin = null
          }
          // The login tracking event is sent only when a guest session is upgraded to a user
          // login.
          if (wasGuest) {
            manager.trackingManager.sendLoginEvent(username)
          }
        } else {
          manager._profileState.update { it.copy(loginState = SessionManager.LoginState.LOGGED_IN_GUEST) }
          manager.trackingManager.updateCustomerTrackingData(null)
        }
        // Missing token data or a missing expiry falls back to 0 days. The value is set on
        // SessionManager itself, not on this manager instance.
        SessionManager.sessionExpiresInDays = resource.data?.expiresInDays ?: 0
        afterSuccessfulLogin()
      }
      else -> Unit
    }
  }
}
