/*
 * Tokens returned by a login, where only the access token must be present.
 */
package de.taltenex.features.login.data.remote.dto

data class SessionTokenDto(
    val accessToken: String,
    val refreshToken: String?,
    val expires: String?,
    val brazeToken: String? = null,
)
