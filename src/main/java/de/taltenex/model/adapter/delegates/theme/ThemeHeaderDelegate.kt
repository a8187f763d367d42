/*
 * Binds a theme header item into a layout holding a title, a subtitle, a wave view and a
 * background view. onBindViewHolder does nothing unless both the holder and the item have the
 * expected types. Otherwise it forces full span, stores the item as the view's tag, sets or hides
 * both texts, and applies one shared colour.
 */
package de.taltenex.model.adapter.delegates.theme

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.ThemeHeaderVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.WaveView

class ThemeHeaderDelegate :
    ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ClassViewHolder(parent.inflate(R.layout.delegate_theme_header))
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: List<Any>?
    ) {
        if (holder is ClassViewHolder && item is ThemeHeaderVM) {

            val lp = holder.itemView.layoutParams
            // Full span stretches the header across every column of a staggered grid. Under other
            // layout managers the params are a different type, so this step is skipped.
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }

            with(holder.itemView) {
                tag = item
            }

            with(item) {
                // A null text hides its view with GONE so it takes no space. A non-null text sets
                // VISIBLE again, because a recycled holder may have been hidden by an earlier
                // bind.
                if (item.title != null) {
                    holder.title.text = item.title
                    holder.title.visibility = View.VISIBLE
                } else {
                    holder.title.visibility = View.GONE
                }

                if (item.subtitle != null) {
                    holder.subtitle.text = item.subtitle
                    holder.subtitle.visibility = View.VISIBLE
                } else {
                    holder.subtitle.visibility = View.GONE
                }

                // The wave and the background always get the same colour, falling back to the
                // light grey resource when the item has none.
                if (item.color != null) {
                    holder.wave.setColor(color!!)
                    holder.header.setBackgroundColor(color!!)
                } else {
                    val defaultColor =
                        ContextCompat.getColor(holder.itemView.context, R.color.taltenex_light_grey)
                    holder.wave.setColor(defaultColor)
                    holder.header.setBackgroundColor(defaultColor)
                }
            }

        }
    }

    class ClassViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The !! makes holder creation fail at once if the inflated layout lacks any of these ids.
         */
        val title = view.findViewById<TextView>(R.id.theme_headline)!!
        val subtitle = view.findViewById<TextView>(R.id.theme_subline)!!
        val wave = view.findViewById<WaveView>(R.id.theme_wave)!!
        val header = view.findViewById<View>(R.id.theme_header)!!
    }
}
