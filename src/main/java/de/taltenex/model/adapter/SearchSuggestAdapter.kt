/*
 * Search suggestion adapter with category, row, header and suggestion delegates over the given
 * items, plus the fullscreen error state. The required touch listener goes to the row, header and
 * both suggestion delegates. The category listener goes only to the main catalog delegate.
 */
package de.taltenex.model.adapter

import android.view.View
import de.taltenex.model.adapter.AdapterConstants.FULLSCREEN_ERROR_STATE
import de.taltenex.model.adapter.AdapterConstants.LIST_HEADER
import de.taltenex.model.adapter.AdapterConstants.LIST_ROW_PRODUCT_MAIN_CATEGORY
import de.taltenex.model.adapter.delegates.ListHeaderDelegate
import de.taltenex.model.adapter.delegates.ListProductCatalogMainDelegate
import de.taltenex.model.adapter.delegates.ListRowDelegate
import de.taltenex.model.adapter.delegates.ListSuggestionCategoryDelegate
import de.taltenex.model.adapter.delegates.ListSuggestionDelegate
import de.taltenex.model.adapter.delegates.error.ErrorStateFullscreenDelegate
import de.taltenex.model.utils.listener.CategoryListener
import de.taltenex.view.viewmodels.ViewType

class SearchSuggestAdapter(items: ArrayList<ViewType>, clickListener: View.OnClickListener?, touchListener: View.OnTouchListener, categoryListener: CategoryListener) :
    BaseViewTypeAdapter<ViewType>(items) {

    var clickListener : View.OnClickListener? = null

    init {
        // Set before the delegates below read this.clickListener. The property's null initializer
        // has already run, because it is declared above init.
        this.clickListener = clickListener
        getDelegateAdapters().put(LIST_ROW_PRODUCT_MAIN_CATEGORY, ListProductCatalogMainDelegate(categoryListener))
        getDelegateAdapters().put(100, ListRowDelegate(this.clickListener, touchListener))
        getDelegateAdapters().put(LIST_HEADER, ListHeaderDelegate(this.clickListener, touchListener))
        getDelegateAdapters().put(121, ListSuggestionDelegate(this.clickListener, touchListener))
        getDelegateAdapters().put(122, ListSuggestionCategoryDelegate(this.clickListener, touchListener))
        // The error delegate gets the click listener but not the touch listener.
        getDelegateAdapters().put(FULLSCREEN_ERROR_STATE, ErrorStateFullscreenDelegate(this.clickListener))
    }

}
