/*
 * Binds full-image cards: it creates a holder carrying the shared click listener, puts the item in
 * the view's tag, and shows the title, subtitle and a darkening gradient only when
 * showTitleAndHeadlineInFeed allows it. Images and video go through the base class's
 * handleImageAndVideo, and setCardBehavior configures the card from the item's target type.
 */
package de.taltenex.model.adapter.delegates.cards

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.setTextOrHide
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.upstream.cache.Cache

import de.taltenex.R
import de.taltenex.model.utils.Utils
import de.taltenex.view.viewmodels.CardVM
import de.taltenex.view.viewmodels.ViewType

class CardFullImageDelegate(
    var clickListener: View.OnClickListener,
    cache: Cache?
): CardBaseDelegate(cache) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val headersView = parent.inflate(R.layout.delegate_card_full_image)
        headersView.setOnClickListener(clickListener)
        return NewsViewHolder(headersView, cache)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>) {
        if (holder is NewsViewHolder && item is CardVM) {
            holder.itemView.tag = item
            setHeadlineAndSublineIfAllowed(holder, item)
            displayGradientBackgroundIfAllowed(item, holder)
            handleImageAndVideo(payloads, holder, item)
            // The target type is null when item.item or its target is missing.
            setCardBehavior(holder.itemView, item.item?.target?.targetType)
        }
    }

    private fun displayGradientBackgroundIfAllowed(
        item: CardVM,
        holder: NewsViewHolder
    ) {
        // The gradient needs the flag and at least one non-empty text; for example, an empty title
        // with subtitle "x" still shows it.
        if (item.showTitleAndHeadlineInFeed &&
            (item.title.isNullOrEmpty().not() ||
                    item.subtitle.isNullOrEmpty().not())
        ) {
            // The gradient runs from fully transparent at the top to black_60 at the bottom,
            // darkening the image behind the text.
            val colors = IntArray(2)
            colors[0] = 0x00000000
            colors[1] = ContextCompat.getColor(holder.itemView.context, R.color.black_60)
            val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            // A new drawable is built on each bind.
            holder.headerContent.background = gd
            holder.headerContent.visibility = View.VISIBLE
        } else {
            holder.headerContent.visibility = View.GONE
        }
    }

    private fun setHeadlineAndSublineIfAllowed(
        holder: NewsViewHolder,
        item: CardVM
    ) {
        if (item.showTitleAndHeadlineInFeed) {
            val textColor = Utils.getTitleColor(item.titleColor)
            holder.title.setTextOrHide(item.title)
            holder.title.setTextColor(textColor)
            holder.prefix.setTextOrHide(item.subtitle)
            holder.prefix.setTextColor(textColor)
        } else {
            // Both views are hidden explicitly, so a recycled holder does not keep an earlier
            // card's text on screen.
            holder.title.visibility = View.GONE
            holder.prefix.visibility = View.GONE
        }
    }

    class NewsViewHolder(view: View, cache: Cache?) : CardBaseViewHolder(view, cache) {
        val title: TextView = view.findViewById(R.id.cardHeadline)
        val prefix: TextView = view.findViewById(R.id.cardPrefix)
    }

}
