/*
 * Binds theme teaser items into a ThemeTeaserDoubleHeight view that is built in code rather than
 * inflated from a layout. Binding checks the holder, item and view types before tagging the view
 * with the item and asking the view to load the image URL.
 */
package de.taltenex.model.adapter.delegates.theme

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.ThemeTeaserVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.ThemeTeaserDoubleHeight

class ThemeTeaser1To2Delegate :
    ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TeaserViewHolder(
            ThemeTeaserDoubleHeight(
                parent.context
            )
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: List<Any>?
    ) {
        if (holder is TeaserViewHolder && item is ThemeTeaserVM) {
            with(holder.itemView) {
                if (this is ThemeTeaserDoubleHeight) {

                    this.tag = item

                    // A null imageUrl skips loadImage, leaving whatever image the view already
                    // shows.
                    item.imageUrl?.let {
                        this.loadImage(imageUrl = it)
                    }
                }
            }
        }
    }

    class TeaserViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
