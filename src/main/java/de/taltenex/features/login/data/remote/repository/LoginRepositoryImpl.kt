/*
 * Wraps AuthApi for the login feature: login returns a cold Flow that, on each collection, emits
 * Loading, makes one network call and then emits Success with the mapped SessionToken. Exceptions
 * from the call reach the collector, because nothing here catches them. Logout sends the refresh
 * token and returns nothing.
 */
package de.taltenex.features.login.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.AuthApi
import de.taltenex.features.login.data.remote.toSessionToken
import de.taltenex.features.login.domain.model.LoginData
import de.taltenex.features.login.domain.model.LogoutData
import de.taltenex.features.login.domain.model.SessionToken
import de.taltenex.features.login.domain.repository.LoginRepository
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginRepositoryImpl @Inject constructor(
    private val api: AuthApi,
) : LoginRepository {
    override fun login(
        username: String?,
        password: String?,
        loginContext: String?,
    ): Flow<Resource<SessionToken>> = flow {
        emit(Resource.Loading())
        // Without complete credentials an anonymous session is requested instead
        val tokenDTO = if (!(username.isNullOrEmpty() || password.isNullOrEmpty())) {
            api.login(
                LoginData(username = username, password = password),
                context = loginContext
            )
        } else {
            api.anonymousLogin()
        }
        emit(Resource.Success(tokenDTO.toSessionToken()))
    }

    override suspend fun logout(refreshToken: String) {
        coroutineScope {
            api.logout(LogoutData(refreshToken))
        }
    }
}
