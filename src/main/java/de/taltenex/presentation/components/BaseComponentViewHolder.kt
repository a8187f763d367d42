/*
 * Base RecyclerView view holder whose item view is a ComposeView; subclasses inherit how long its
 * composition lives.
 */
package de.taltenex.presentation.components

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView

open class BaseComponentViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    init {
        // Keeps the composition through detach and reattach while scrolling, and frees it only
        // when the owning view tree lifecycle is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
}
