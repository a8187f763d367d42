/*
 * Shows a card with a headline, an optional prefix line, media, and a colored wave at the bottom,
 * and the whole row reacts to one click listener. onCreateViewHolder inflates the layout, sets the
 * listener and passes the video cache to the holder. onBindViewHolder puts the CardVM in the root
 * view's tag, then applies text and colors. It then hands image and video work, including
 * payloads, to handleImageAndVideo from CardBaseDelegate, and it finishes with setCardBehavior.
 */
package de.taltenex.model.adapter.delegates.cards

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.ViewGroup
import android.view.inflate
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.upstream.cache.Cache

import de.taltenex.R
import de.taltenex.model.utils.Utils
import de.taltenex.view.viewmodels.CardVM
import de.taltenex.view.viewmodels.ViewType

/**
 * For displaying the title, subtitle, image and video of a card with a colored wave at the bottom. Whole card is clickable.
 */
class CardWaveBottomDelegate(var clickListener: View.OnClickListener, cache: Cache?) :
    CardBaseDelegate(cache) {

    class NewsViewHolder(view: View, cache: Cache?) : CardBaseViewHolder(view, cache) {
        val title: TextView = view.findViewById(R.id.cardHeadline)
        val prefix: TextView = view.findViewById(R.id.cardPrefix)
        val waveContent: View = view.findViewById(R.id.headerContent)
        val wave: ImageView = view.findViewById(R.id.wave)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val convertView = parent.inflate(R.layout.delegate_card_wave_bottom, false)
        convertView.setOnClickListener(clickListener)
        return NewsViewHolder(convertView, cache)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        if (holder is NewsViewHolder && item is CardVM) {
            holder.itemView.tag = item

            val title: String? = item.title
            val subtitle: String? = item.subtitle
            // Utils turns the item's raw color values into the resolved colors, and the title
            // color also tints the prefix.
            val waveColor = Utils.getWaveColor(item.waveColor)
            val titleColor = Utils.getTitleColor(item.titleColor)

            holder.title.text = title
            holder.title.setTextColor(titleColor)

            // A null or empty subtitle hides the prefix with GONE, so it takes no space under the
            // headline.
            if (!TextUtils.isEmpty(subtitle)) {
                holder.prefix.visibility = View.VISIBLE
                holder.prefix.text = subtitle
                holder.prefix.setTextColor(titleColor)
            } else {
                holder.prefix.visibility = View.GONE
            }

            // The wave graphic is tinted and the content area is filled with the same color, so
            // both appear as one colored band.
            val colorStateList = ColorStateList.valueOf(waveColor)
            ImageViewCompat.setImageTintList(holder.wave, colorStateList)
            holder.waveContent.setBackgroundColor(waveColor)

            this.handleImageAndVideo(payloads, holder, item)
            setCardBehavior(holder.itemView, item.item?.target?.targetType)
        }
    }
}
