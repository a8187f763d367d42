/*
 * Builds the list-item model for one wishlist product. Name and id are copied from the product
 * data, and the init block then fills the thumbnail, prices, state, availability, attributes and
 * size flag through inherited helpers. viewType tags the item as a wishlist product with no group.
 * equals and hashCode compare the same thirteen fields. productTransitionName, newAvailable,
 * timestampCreated and hasSizes are left out of both.
 */
package de.taltenex.view.viewmodels

import android.content.Context

import de.taltenex.model.adapter.AdapterConstants
import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.product.helper.ProductSkuHelper
import de.taltenex.model.utils.DataUtils

class WishlistItemVM(
    context: Context?,
    data: ProductData,
    itemOnListId: String? = null,
    timestamp: String
) : AbstractProduct() {

    /**
     * The itemOnList ID.
     */
    var itemOnListId: String? = itemOnListId

    var productTransitionName: String? = null
    var product: ProductData = data

    var title: String? = data.name
    var id: String? = data.uniqueID
    var state: ProductState = ProductState.NORMAL

    var editMode: Boolean = false
    var selected: Boolean = false

    var newAvailable: Boolean = false
    var isCrossSelling: Boolean = false

    var timestampCreated: String = timestamp

    init {
        parseThumbnail(data.attachments)
        parsePrices(context, data)

        // Reads the itemOnListId property, which is already set here because Kotlin runs property
        // initializers and init blocks in declaration order.
        state = DataUtils.getProductStateForCurrentSkuId(data, this.itemOnListId)
        parseAvailableAsStartDate(
            isAvailableStatus = data.isAvailableStatus,
            availableAsStartDateNew = data.availableAsStartDateNew,
            uniqueID = data.uniqueID
        )
        parseProductAttributesData(data.attributes)

        val skuHelper = ProductSkuHelper(data.skus)
        // hasSizes is inherited and comes only from the SKU list, not from the wishlist entry.
        hasSizes = skuHelper.hasSizes()
    }

    override val viewType: Int
        get() = AdapterConstants.WISHLIST_PRODUCT

    override val groupId: Int?
        get() = null

    /**
     * Two items with the same product are still unequal if their UI flags (editMode, selected)
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WishlistItemVM) return false

        if (itemOnListId != other.itemOnListId) return false
        if (product != other.product) return false
        if (title != other.title) return false
        if (id != other.id) return false
        if (imageId != other.imageId) return false
        if (newPrice != other.newPrice) return false
        if (oldPrice != other.oldPrice) return false
        if (color != other.color) return false
        if (editMode != other.editMode) return false
        if (selected != other.selected) return false
        if (state != other.state) return false
        if (availableAsStartDate != other.availableAsStartDate) return false
        if (isCrossSelling != other.isCrossSelling) return false

        return true
    }

    /**
     * Combines exactly the fields equals compares, so equal items hash equally. Because editMode
     * and selected are mutable, toggling either one changes the hash.
     */
    override fun hashCode(): Int {
        var result = itemOnListId?.hashCode() ?: 0
        result = 31 * result + product.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (imageId?.hashCode() ?: 0)
        result = 31 * result + (newPrice?.hashCode() ?: 0)
        result = 31 * result + (oldPrice?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (if (editMode) 1 else 0)
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + (availableAsStartDate?.hashCode() ?: 0)
        result = 31 * result + isCrossSelling.hashCode()
        return result
    }
}
