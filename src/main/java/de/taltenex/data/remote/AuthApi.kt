/*
 * Declares Retrofit suspend endpoints for signing in with credentials, signing in anonymously and
 * logging out, each sending and accepting JSON; both sign-in calls yield a SessionTokenDto.
 */
package de.taltenex.data.remote

import de.taltenex.features.login.data.remote.dto.SessionTokenDto
import de.taltenex.features.login.domain.model.LoginData
import de.taltenex.features.login.domain.model.LogoutData
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {
    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    /**
     * A null context leaves the query parameter out of the request.
     */
    @POST("auth")
    suspend fun login(
        @Body loginData: LoginData,
        @Query("context") context: String?,
    ): SessionTokenDto

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @POST("auth/anonymous")
    suspend fun anonymousLogin(): SessionTokenDto

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP form is needed to send
     * LogoutData.
     */
    @HTTP(method = "DELETE", path = "auth/logout", hasBody = true)
    suspend fun logout(@Body logoutData: LogoutData)

    companion object {
        private const val CONTENT_TYPE_JSON = "Content-Type: application/json"
        private const val ACCEPT_JSON = "Accept: application/json"
    }
}
