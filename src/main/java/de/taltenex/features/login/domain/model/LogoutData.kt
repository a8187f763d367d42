/*
 * Wraps the refresh token that LoginRepositoryImpl.logout sends to AuthApi.
 */
package de.taltenex.features.login.domain.model

data class LogoutData(
    val refreshToken: String,
)
