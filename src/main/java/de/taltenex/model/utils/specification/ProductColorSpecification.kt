package de.taltenex.model.utils.specification

import de.taltenex.model.apimodel.ProductColor

class ProductColorSpecification {

    /**
     * item is in stock or selected
     */
    fun isVisibleForSale(color: ProductColor): Boolean {
        // A selected color stays visible even when it is out of stock.
        return !color.outOfStock || color.selected
    }
}
