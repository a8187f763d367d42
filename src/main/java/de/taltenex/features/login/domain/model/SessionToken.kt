/*
 * Domain token produced by toSessionToken; refreshToken and brazeToken may be absent.
 */
package de.taltenex.features.login.domain.model

data class SessionToken(
    val accessToken: String,
    val refreshToken: String?,
    val expiresInDays: Int,
    val brazeToken: String? = null,
)
