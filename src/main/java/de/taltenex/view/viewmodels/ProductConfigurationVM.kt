/*
 * Carries the data for a product configuration row. Names, price strings, labels, SKUs and state
 * come in through the constructor and stay fixed, while quantity, selectedSku and marketingText
 * can change.
 */
package de.taltenex.view.viewmodels

import de.taltenex.components.HxLabelVM
import de.taltenex.model.adapter.AdapterConstants
import de.taltenex.model.apimodel.SKUData

class ProductConfigurationVM(
	val productName: String?,
	val productSmallName: String?,
	val productInfo: String? = null,
	val labels: ArrayList<HxLabelVM>? = null,
	val priceNew: String?,
	val priceOld: String? = null,
	val pricePerUnit: String? = null,
	val brand: String? = null,
	var quantity: Int = 1,
	var selectedSku: Int = 0,
	val skus: ArrayList<SKUData>? = null,
	val state: ProductState? = null,
	val availableAsStartDate: String? = null,
	val hasSizes: Boolean? = true
) : ViewType {

	/**
	 * Not a constructor parameter, so it stays null until assigned after construction.
	 */
	var marketingText: String? = null

	override val viewType: Int get() {
		return AdapterConstants.PRODUCT_CONFIGURATION
	}

	override val groupId: Int? get() {
		return 0
	}

}
