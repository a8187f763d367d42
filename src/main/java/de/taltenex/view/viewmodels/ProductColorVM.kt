/*
 * Copies the six fields of a ProductColor into read-only properties at construction, so
 * reassigning the source's fields later does not reach this view model. It implements
 * Serializable, and every property has a serializable type.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants
import de.taltenex.model.apimodel.ProductColor
import java.io.Serializable

class ProductColorVM(data: ProductColor) : ViewType, Serializable {
	val productImage: String? = data.productImage
	val outOfStock: Boolean = data.outOfStock
	val selected: Boolean = data.selected
	val partNumber: String? = data.partNumber
	val catentryId: String? = data.catentryId
	val value: String? = data.value

	override val viewType: Int get() {
		return AdapterConstants.PRODUCT_COLOR
	}

	override val groupId: Int? get() {
		return 0
	}
}
