package de.taltenex.view.viewmodels

import java.util.ArrayList

/**
 * currentItem is mutable and starts at index 0, the first image.
 */
class ProductImageSliderVM(val images: ArrayList<ViewType>, val badgeRes: Int? = null, var currentItem: Int = 0) : ViewType {
    override fun getGroupId(): Int = 0
    override fun getViewType(): Int = 210
}
