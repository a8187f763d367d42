/*
 * Holds the display state of one product row in the cart; the list adapter tells it apart from
 * other cart rows by the viewType it reports, and editMode and selected are both passed to
 * CartBaseVM and overridden here.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants
import de.taltenex.model.apimodel.SKUData
import de.taltenex.model.utils.CartItemMode

/**
 * As a data class, equals and hashCode cover every constructor field, including mutable ones like
 * quantity and liked, so changing them changes equality.
 */
data class CartProductVM(
    val id: String?,
    val createDate: String?,
    val productImage: String?,
    val availability: Boolean = true,
    val warningText: String?,
    val name: String?,
    val color: String?,
    val priceNew: String?,
    val priceOld: String?,
    val pricePerUnit: String?,
    val favorite: Boolean,
    var quantity: Int = 1,
    val skus: ArrayList<SKUData>?,
    var selectedSku: Int = 0,
    val currentSku: String?,
    val originalPrice: String?,
    val infoText: String?,
    val infoPrice: String?,
    val endPrice: String?,
    val adjustments: List<Pair<String, String>>,
    override var editMode: Boolean,
    override var selected: Boolean,
    var likeable: Boolean,
    val mode: CartItemMode = CartItemMode.NONE,
    val orderItemId: String?,
    val hasSizes: Boolean,
    var lastItem: Boolean = false,
    var liked: Boolean = true,
    var productVM: ProductVM?,
    var path: String?,
    var category: String?
) : CartBaseVM(editMode, selected) {

    override val groupId: Int? get() {
        return 0
    }

    override val viewType: Int get() {
        return AdapterConstants.CART_PRODUCT
    }
}
