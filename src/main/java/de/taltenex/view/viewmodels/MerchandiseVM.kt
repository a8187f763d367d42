/*
 * Builds a product tile view model from ProductData, filling its display fields in the init block
 * through parsers inherited from AbstractProduct. The init block sets the thumbnail, the prices,
 * the product state for the optional list-item id, the availability start date, the attributes and
 * whether the SKUs have sizes. Equality and hashing compare the product, title, id, image id, both
 * prices, color, state and availability start date. hasSizes and productTransitionName are left
 * out of both.
 */
package de.taltenex.view.viewmodels

import android.content.Context

import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.product.helper.ProductSkuHelper
import de.taltenex.model.utils.DataUtils

class MerchandiseVM(context: Context?, data: ProductData, itemOnListId: String? = null) : AbstractProduct() {

    override val viewType: Int get() {
        return 153
    }

    /**
     * Starts as null and is left out of equals and hashCode.
     */
    var productTransitionName: String? = null

    override val groupId: Int? get() {
        return null
    }

    var product: ProductData = data
    var title = data.name
    var id = data.uniqueID
    /**
     * Overwritten in init by the state derived from the product and itemOnListId.
     */
    var state = ProductState.NORMAL

    init {
        parseThumbnail(data.attachments)
        // context may be null and is passed to the price parser unchanged.
        parsePrices(context, data)
        this.state = DataUtils.getProductStateForCurrentSkuId(data, itemOnListId)
        parseAvailableAsStartDate(data.isAvailableStatus, data.availableAsStartDateNew, data.uniqueID)
        parseProductAttributesData(data.attributes)
        hasSizes = ProductSkuHelper(data.skus).hasSizes()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MerchandiseVM) return false

        if (product != other.product) return false
        if (title != other.title) return false
        if (id != other.id) return false
        if (imageId != other.imageId) return false
        if (newPrice != other.newPrice) return false
        if (oldPrice != other.oldPrice) return false
        if (color != other.color) return false
        if (state != other.state) return false
        if (availableAsStartDate != other.availableAsStartDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (imageId?.hashCode() ?: 0)
        result = 31 * result + (newPrice?.hashCode() ?: 0)
        result = 31 * result + (oldPrice?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + (availableAsStartDate?.hashCode() ?: 0)
        return result
    }
}
