/*
 * Search result adapter that registers product, empty state, error, header, suggestion, loading,
 * theme header and text note delegates over the given items. The click listener is copied into a
 * public property in init, and every delegate that takes a click listener reads it from there. The
 * lazy loading listener goes only to the loading delegate.
 */
package de.taltenex.model.adapter

import android.view.View
import de.taltenex.model.adapter.AdapterConstants.FULLSCREEN_ERROR_STATE
import de.taltenex.model.adapter.AdapterConstants.LIST_HEADER
import de.taltenex.model.adapter.delegates.ListHeaderDelegate
import de.taltenex.model.adapter.delegates.ListLoadingDelegate
import de.taltenex.model.adapter.delegates.ListSuggestionDelegate
import de.taltenex.model.adapter.delegates.ListTextNoteDelegate
import de.taltenex.model.adapter.delegates.ProductDelegate
import de.taltenex.model.adapter.delegates.SearchEmptyStateDelegate
import de.taltenex.model.adapter.delegates.error.ErrorStateFullscreenDelegate
import de.taltenex.model.adapter.delegates.error.ErrorStatePartScreenDelegate
import de.taltenex.model.adapter.delegates.theme.ThemeHeaderDelegate
import de.taltenex.model.utils.listener.LazyLoadingListener
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.viewmodels.ViewType

class SearchResultListAdapter(items: ArrayList<ViewType>, clickListener: View.OnClickListener?, wishlistListener: WishlistListener?, lazyLoadingListener: LazyLoadingListener?) :
    BaseViewTypeAdapter<ViewType>(items) {

    /**
     * Its null initializer runs before init because it is declared first. If init came first, this
     * initializer would overwrite the assigned listener with null.
     */
    var clickListener : View.OnClickListener? = null

    init {
        // Assigned before any delegate is created, so each delegate receives the caller's
        // listener. Reassigning the property later does not change the references the delegates
        // already hold.
        this.clickListener = clickListener
        getDelegateAdapters().put(104, ProductDelegate(this.clickListener, wishlistListener))
        getDelegateAdapters().put(123, SearchEmptyStateDelegate(this.clickListener))
        getDelegateAdapters().put(152, ErrorStatePartScreenDelegate(this.clickListener))
        getDelegateAdapters().put(FULLSCREEN_ERROR_STATE, ErrorStateFullscreenDelegate(this.clickListener))
        getDelegateAdapters().put(LIST_HEADER, ListHeaderDelegate(this.clickListener))
        getDelegateAdapters().put(121, ListSuggestionDelegate(this.clickListener))
        getDelegateAdapters().put(124, ListLoadingDelegate(lazyLoadingListener))
        getDelegateAdapters().put(170, ThemeHeaderDelegate())
        getDelegateAdapters().put(125, ListTextNoteDelegate())
    }

}
