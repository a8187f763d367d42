/*
 * Feed list adapter: the items go to BaseViewTypeAdapter, and the init block registers thirteen
 * delegates, each under its own key. The shared click listener goes to the card, order status and
 * fullscreen error delegates. The info teaser has its own listener. The nullable cache is handed
 * only to the four card delegates that are built with it.
 */
package de.taltenex.model.adapter

import android.view.View
import com.google.android.exoplayer2.upstream.cache.Cache
import de.taltenex.model.adapter.AdapterConstants.FULLSCREEN_ERROR_STATE
import de.taltenex.model.adapter.delegates.OrderStatusDelegate
import de.taltenex.model.adapter.delegates.cards.CardComingSoonDelegate
import de.taltenex.model.adapter.delegates.cards.CardFullImageDelegate
import de.taltenex.model.adapter.delegates.cards.CardMultiLinkTeaserDelegate
import de.taltenex.model.adapter.delegates.cards.CardProductListDelegate
import de.taltenex.model.adapter.delegates.cards.CardProductPatternDelegate
import de.taltenex.model.adapter.delegates.cards.CardProductSingleDelegate
import de.taltenex.model.adapter.delegates.cards.CardWaveBottomDelegate
import de.taltenex.model.adapter.delegates.error.ErrorStateFullscreenDelegate
import de.taltenex.model.adapter.delegates.feed.FeedFooterDelegate
import de.taltenex.model.adapter.delegates.feed.FeedHeadlineDelegate
import de.taltenex.model.adapter.delegates.infoTeaser.InfoTeaserDelegate
import de.taltenex.model.adapter.delegates.theme.FootnoteDelegate
import de.taltenex.model.utils.listener.InfoTeaserOnClickListener
import de.taltenex.view.viewmodels.ViewType

class FeedAdapter(cache: Cache?, items: ArrayList<ViewType>, clickListener: View.OnClickListener, infoTeaserOnClickListener: InfoTeaserOnClickListener) :  BaseViewTypeAdapter<ViewType>(items) {

    init {

        // Headline, footer and footnote delegates get no listener, so this adapter gives them no
        // callbacks.
        getDelegateAdapters().put(160, FeedHeadlineDelegate())
        getDelegateAdapters().put(FULLSCREEN_ERROR_STATE, ErrorStateFullscreenDelegate(clickListener))
        getDelegateAdapters().put(161, FeedFooterDelegate())
        getDelegateAdapters().put(162, CardProductSingleDelegate(clickListener))
        // Wave bottom, full image, coming soon and multi-link teaser cards also receive the cache,
        // which may be null and is passed on unchanged.
        getDelegateAdapters().put(163, CardWaveBottomDelegate(clickListener, cache))
        getDelegateAdapters().put(164, CardFullImageDelegate(clickListener, cache))
        getDelegateAdapters().put(165, CardComingSoonDelegate(clickListener, cache))
        getDelegateAdapters().put(166, CardProductListDelegate(clickListener))
        getDelegateAdapters().put(167, CardProductPatternDelegate(clickListener))
        getDelegateAdapters().put(200, OrderStatusDelegate(clickListener))
        getDelegateAdapters().put(196, FootnoteDelegate())
        // Info teaser clicks go to the separate InfoTeaserOnClickListener rather than to the
        // shared View.OnClickListener.
        getDelegateAdapters().put(217, InfoTeaserDelegate(infoTeaserOnClickListener))
        getDelegateAdapters().put(168, CardMultiLinkTeaserDelegate(clickListener, cache))
    }

}
