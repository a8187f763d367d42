/*
 * Groups text-field callbacks; only onImeAction may be null, the others default to no-ops.
 */
package de.taltenex.features.core.presentation

data class EfTextFieldActions(
    val onImeAction: (() -> Unit)? = null,
    val onFocusLost: () -> Unit = {},
    val onFocusChanged: (Boolean) -> Unit = {}
)
