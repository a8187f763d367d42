package de.taltenex.view.viewmodels

/**
 * Uses group 0, the same as ProductColorVM and ProductConfigurationVM.
 */
class ProductColorSliderVM(val colors: ArrayList<ViewType>, val scrollOffset: Int = 0) : ViewType {
	override val viewType: Int get() {
		return 225
	}

	override val groupId: Int? get() {
		return 0
	}

}
