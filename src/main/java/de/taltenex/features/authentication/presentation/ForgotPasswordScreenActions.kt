/*
 * Bundles the forgot-password screen's callbacks into one value; each defaults to a no-op, so
 * callers set only those they need.
 */
package de.taltenex.features.authentication.presentation

data class ForgotPasswordScreenActions(
    val onFieldChange: (String, String) -> Unit = { _, _ -> },
    val onFieldFocusLost: (String) -> Unit = {},
    val onSendClick: () -> Unit = {},
    val onBackClick: () -> Unit = {},
    val onTopBarHeightChanged: (Int) -> Unit = {},
)
