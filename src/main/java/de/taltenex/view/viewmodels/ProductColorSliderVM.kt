/*
 * Wraps a list of color items and a starting scroll offset into one adapter row of the color
 * slider type.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants

class ProductColorSliderVM(val colors: ArrayList<ViewType>, val scrollOffset: Int = 0) : ViewType {
	override val viewType: Int get() {
		return AdapterConstants.PRODUCT_COLOR_SLIDER
	}

	override val groupId: Int? get() {
		return 0
	}

}
