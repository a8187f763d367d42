/*
 * Subclasses the base teaser delegate to inflate the delegate_theme_teaser_1_1 layout. Matching
 * teaser items are bound through the inherited setTeaser, without an image loading listener.
 */
package de.taltenex.model.adapter.delegates.theme

import android.view.View
import android.view.ViewGroup
import android.view.inflate

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.view.viewmodels.ThemeTeaserVM
import de.taltenex.view.viewmodels.ViewType

internal class ThemeTeaser1To1Delegate :
    ThemeBaseTeaserDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TeaserViewHolder(
            parent.inflate(
                R.layout.delegate_theme_teaser_1_1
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
                tag = item
            }

            setTeaser(holder.itemView, item)
        }
    }

    /**
     * This nested class shadows the base class's TeaserViewHolder, so the type check in
     * onBindViewHolder matches only holders created by this delegate.
     */
    class TeaserViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
