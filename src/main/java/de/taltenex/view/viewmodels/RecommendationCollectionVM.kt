/*
 * Recommendation row that pairs a headline with a list of product models. It also keeps mutable UI
 * state on the model itself: scroll position, selected item, scroller and edit mode. Its group is
 * 0, and its view type comes from AdapterConstants.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants
import de.taltenex.model.utils.RecyclerScroller

import java.util.ArrayList

class RecommendationCollectionVM(val headline: String) : ViewType {

    /**
     * Starts at 0, the first position in the row.
     */
    var scrollPosition = 0

    /**
     * Stays null until some item is selected.
     */
    var selectedItem: ProductVM? = null

    var productVMs: ArrayList<ProductVM> = ArrayList()

    var recyclerScroller: RecyclerScroller = RecyclerScroller()
    var editMode = false
    override val groupId: Int
        get() = 0

    override val viewType: Int
        get() = AdapterConstants.RECOMMENDATION_COLLECTION
}
