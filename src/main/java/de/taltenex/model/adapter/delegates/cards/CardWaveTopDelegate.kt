/*
 * Inflates the wave-top card layout into a holder that carries the video cache. Its bind method is
 * empty, so a card shows only the layout defaults unless a subclass overrides binding.
 */
package de.taltenex.model.adapter.delegates.cards

import android.view.ViewGroup
import android.view.inflate
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.upstream.cache.Cache

import de.taltenex.R
import de.taltenex.view.viewmodels.ViewType

/**
 * Delegate for cards with a wave at the top. Binds nothing itself; subclasses fill in the card.
 */
open class CardWaveTopDelegate(cache: Cache?) : CardBaseDelegate(cache) {
    /**
     * Adds nothing to CardBaseViewHolder.
     */
    class NewsViewHolder(view: View, cache: Cache?) : CardBaseViewHolder(view, cache)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val convertView = parent.inflate(R.layout.delegate_card_wave_top, false)
        return NewsViewHolder(convertView, cache)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any>?
    ) {
    }
}
