/*
 * One row of a bottom sheet: shown title, accessibility text, attached payload and selector state.
 */
package de.taltenex.features.core.presentation

import de.taltenex.view.shared.SelectorState

data class SheetItem(
    val title: String?,
    val contentDescription: String? = null,
    val item: Any? = null,
    val isSelected: Boolean = false,
    val state: SelectorState = SelectorState.UNSELECTED,
)
