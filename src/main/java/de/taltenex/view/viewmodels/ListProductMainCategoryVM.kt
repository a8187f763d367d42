package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants
import de.taltenex.model.apimodel.CatalogGroupData

/**
 * List entry for a main product category
 *
 * @param category the main categories data
 * @param level the catalog level for this viewmodel
 */
open class ListProductMainCategoryVM(category: CatalogGroupData, level: Int = 0, inDrop: Boolean = false) : ViewType {

    /**
     * 143 is this row's view type; it must stay distinct from the other view type codes in this
     * package.
     */
    override val viewType: Int get() {
        return AdapterConstants.LIST_ROW_PRODUCT_MAIN_CATEGORY
    }

    override val groupId: Int? get() {
        return null
    }

    /** The category name  */
    var title: String? = category.name
    /** The category id  */
    var id: String? = category.identifier
    /** The category  */
    var data: CatalogGroupData = category
    /** is the sub list opened or not  */
    var isOpened: Boolean = false
    /** is it an sub-entry inside a dropdown or not */
    var inDrop: Boolean = inDrop
    /** the catalog level of this category  */
    var catalogLevel: Int = level
    /** used for visual feedback of current selected category  */
    var animated: Boolean = false

    /**
     * Equality also covers the UI flags isOpened and animated, so toggling either makes an entry
     * unequal to its earlier copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ListProductMainCategoryVM) return false

        if (title != other.title) return false
        if (id != other.id) return false
        if (data != other.data) return false
        if (isOpened != other.isOpened) return false
        if (inDrop != other.inDrop) return false
        return if (animated != other.animated) false else catalogLevel == other.catalogLevel
    }

    /**
     * Uses exactly the fields equals compares, so equal entries hash alike; keep both in step when
     * adding a field.
     */
    override fun hashCode(): Int {
        var result = if (title != null) title!!.hashCode() else 0
        result = 31 * result + if (id != null) id!!.hashCode() else 0
        result = 31 * result + data.hashCode()
        result = 31 * result + if (isOpened) 1 else 0
        result = 31 * result + if (inDrop) 1 else 0
        result = 31 * result + if (animated) 1 else 0
        result = 31 * result + catalogLevel
        return result
    }
}
