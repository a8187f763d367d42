/*
 * Reports a failed login call to the collector as a Resource.Error. Before that, it records the
 * attempted username and the manager's bonus card in the profile state.
 */
package de.taltenex.model.singletons

import de.taltenex.common.Resource
import de.taltenex.features.login.domain.model.SessionToken
import de.taltenex.model.backend.exception.RetrofitException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import retrofit2.HttpException

internal suspend fun SessionManager.handleLoginAsyncError(
  username: String?,
  collector: FlowCollector<Resource<SessionToken>>,
  e: Throwable
) {
  // -1 marks throwables without an HTTP status; SessionLoginCollector does not log out on this
  // code.
  val code = when (e) {
    is RetrofitException -> e.code
    is HttpException -> e.code()
    else -> -1
  }
  // A null username is stored as an empty string.
  _profileState.update { it.copy(email = username.orEmpty(), familyCardNumber = bonusCard) }
  collector.emit(Resource.Error(code, e.message.toString()))
}
