package de.taltenex.view.viewmodels

/**
 * Uses group 0, the same as ProductColorVM and ProductConfigurationVM.
 */
class ProductColorSliderVM(val colors: ArrayList<ViewType>, val scrollOffset: Int = 0) : ViewType {
	override fun getViewType(): Int {
		return 225
	}

	override fun getGroupId(): Int? {
		return 0
	}

}
