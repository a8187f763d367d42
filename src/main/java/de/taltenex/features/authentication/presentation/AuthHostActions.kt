/*
 * Groups the authentication host's event callbacks, from login field edits to top-bar height
 * changes, into one value; every callback defaults to a no-op, so callers override only those they
 * handle.
 */
package de.taltenex.features.authentication.presentation

data class AuthHostActions(
    val onLoginFieldChange: (String, String) -> Unit = { _, _ -> },
    val onLoginFieldFocusLost: (String) -> Unit = {},
    val onLoginClick: () -> Unit = {},
    val onBackFromLogin: () -> Unit = {},
    val onPasswordMailSent: () -> Unit = {},
    val onInvalidForm: () -> Unit = {},
    val onRequestFailed: () -> Unit = {},
    val onTrackLogin: () -> Unit = {},
    val onTrackForgotPassword: () -> Unit = {},
    val onTopBarHeightChanged: (Int) -> Unit = {},
)
