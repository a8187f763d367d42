/*
 * Row model for a product image slider: the images, an optional badge resource and the selected
 * page.
 */
package de.taltenex.view.viewmodels

import java.util.ArrayList
import de.taltenex.model.adapter.AdapterConstants

/**
 * currentItem is mutable and starts at index 0, the first image.
 */
class ProductImageSliderVM(val images: ArrayList<ViewType>, val badgeRes: Int? = null, var currentItem: Int = 0) : ViewType {
    override val groupId: Int get() = 0
    override val viewType: Int get() = AdapterConstants.PRODUCT_IMAGE_SLIDER
}
