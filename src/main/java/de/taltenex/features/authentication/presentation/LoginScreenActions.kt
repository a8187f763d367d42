package de.taltenex.features.authentication.presentation

/**
 * Groups user-interaction callbacks for the login screen.
 * Defaults are no-ops so that callers only need to provide what they use.
 */
data class LoginScreenActions(
    val onFieldChange: (String, String) -> Unit = { _, _ -> },
    val onFieldFocusLost: (String) -> Unit = {},
    val onLoginClick: () -> Unit = {},
    val onForgotPasswordClick: () -> Unit = {},
    val onBackClick: () -> Unit = {},
    val onTopBarHeightChanged: (Int) -> Unit = {}
)
