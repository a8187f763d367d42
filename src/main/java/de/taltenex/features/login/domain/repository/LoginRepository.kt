/*
 * Declares the login contract: a login call that streams Resource-wrapped session tokens, and a
 * suspending logout keyed by refresh token.
 */
package de.taltenex.features.login.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.login.domain.model.SessionToken
import kotlinx.coroutines.flow.Flow

interface LoginRepository {
    fun login(
        username: String?,
        password: String?,
        loginContext: String?
    ): Flow<Resource<SessionToken>>
    suspend fun logout(
        refreshToken: String
    )
}
