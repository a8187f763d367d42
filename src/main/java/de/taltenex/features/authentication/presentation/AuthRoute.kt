package de.taltenex.features.authentication.presentation

import android.net.Uri

/**
 * Single source of truth for feature authentication route names.
 */
enum class AuthRoute {
    LOGIN,
    FORGOT_PASSWORD;

    companion object {
        const val ARG_EMAIL = "email"
        val FORGOT_PASSWORD_ROUTE = "${FORGOT_PASSWORD.name}?$ARG_EMAIL={$ARG_EMAIL}"

        /**
         * URL-encodes the email so characters such as '+', '&' or '?' don't break the query.
         */
        fun forgotPasswordRoute(email: String): String =
            "${FORGOT_PASSWORD.name}?$ARG_EMAIL=${Uri.encode(email)}"
    }
}
