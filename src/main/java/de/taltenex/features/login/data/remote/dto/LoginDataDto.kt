/*
 * Username and password pair used as the login request body.
 */
package de.taltenex.features.login.data.remote.dto

data class LoginDataDto(
    val username: String,
    val password: String,
)
