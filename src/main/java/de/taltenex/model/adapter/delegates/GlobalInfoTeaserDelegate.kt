/*
 * Shows an InfoTeaserVM row in a RecyclerView by hosting GlobalInfoTeaserWidget inside a
 * ComposeView. onCreateViewHolder builds a holder around a bare ComposeView. onBindViewHolder acts
 * only when both the holder and the item have the expected types. It then hands the item's
 * InfoTeaser and the delegate's onEvent callback to bind, which replaces the view's composition.
 */
package de.taltenex.model.adapter.delegates

import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.features.themeworld.presentation.GlobalInfoTeaserWidget
import de.taltenex.presentation.components.BaseComponentViewHolder
import de.taltenex.view.viewmodels.ViewType

class GlobalInfoTeaserDelegate(val onEvent: (Event) -> Unit): ViewTypeDelegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return ClassViewHolder(composeView)
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any>?
    ) = when {
        // Any other pairing of holder and item does nothing, so the holder keeps whatever it
        // showed before.
        holder is ClassViewHolder && item is InfoTeaserVM ->
            holder.bind(item.infoTeaser, onEvent)
        else -> {}
    }

    class ClassViewHolder(val composeView: ComposeView) : BaseComponentViewHolder(composeView) {
        fun bind(infoTeaser: InfoTeaser, onEvent: (Event) -> Unit) {
            // Calling setContent on every bind replaces the composition, so a recycled holder
            // shows the newly bound teaser.
            composeView.setContent {
                GlobalInfoTeaserWidget(
                    modifier = Modifier,
                    themeWorldItem = infoTeaser,
                    onEvent = onEvent
                )
            }
        }
    }
}
