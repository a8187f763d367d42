/*
 * Credentials passed to AuthApi.login; both fields are non-null by type.
 */
package de.taltenex.features.login.domain.model

data class LoginData(
    val username: String,
    val password: String
)
