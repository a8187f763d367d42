/*
 * Pairs a toggle button's label with the action run on click.
 */
package de.taltenex.presentation.general

data class ToggleButtonData(
    val buttonText: String,
    val onClick: () -> Unit
)
