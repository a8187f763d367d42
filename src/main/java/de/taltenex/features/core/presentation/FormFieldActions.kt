/*
 * Bundles form field callbacks keyed by field name; defaults are no-ops and onImeAction defaults
 * to null.
 */
package de.taltenex.features.core.presentation

data class FormFieldActions(
    val onFieldChange: (field: String, value: String) -> Unit = { _, _ -> },
    val onFieldFocusLost: (field: String) -> Unit = {},
    val onImeAction: (() -> Unit)? = null,
)
