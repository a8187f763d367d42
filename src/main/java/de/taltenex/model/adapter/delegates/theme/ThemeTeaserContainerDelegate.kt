/*
 * Creates ThemeTeaserContainer views in code and binds container items by handing the whole item,
 * plus its comingSoon flag, to setData. Items or holders of any other type are ignored.
 */
package de.taltenex.model.adapter.delegates.theme

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.viewmodels.ThemeTeaserContainerVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.ThemeTeaserContainer

class ThemeTeaserContainerDelegate(
    private val clickListener: View.OnClickListener?,
    private val wishlistListener: WishlistListener?
) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Listeners are attached once at creation, not on bind, so every recycled holder keeps the
        // pair given to this delegate's constructor. Either listener may be null.
        return ViewHolder(ThemeTeaserContainer(parent.context).apply {
            setOnClickListener(clickListener)
            setListener(wishlistListener)
            // Full-span staggered layout params make the container span every column of a
            // staggered grid.
            layoutParams =
                StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                    .apply {
                        isFullSpan = true
                    }
        })
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: List<Any>?
    ) {
        if (holder is ViewHolder && item is ThemeTeaserContainerVM) {
            with(holder.itemView) {
                if (this is ThemeTeaserContainer) {
                    this.setData(item, item.comingSoon)
                }
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
