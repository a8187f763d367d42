/*
 * Wraps a height in a data class and passes it to SpacerVM.
 */
package de.taltenex.model.adapter.delegates

import androidx.compose.ui.unit.Dp

data class DynamicSpacerVM(
        override val height: Dp
) : SpacerVM(height)
