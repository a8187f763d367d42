/*
 * Holds a single email string to be sent as a forgot-password request body.
 */
package de.taltenex.features.profile.domain.model

data class ForgotPasswordBodyDto(
    val email: String
)
