/*
 * Decides from a product's state whether it counts as available or buyable. isAvailable looks the
 * state up through DataUtils, while isBuyable takes a state that is already known.
 */
package de.taltenex.model.utils.specification

import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.utils.DataUtils
import de.taltenex.view.viewmodels.ProductState

object ProductStateSpecification {
    fun isAvailable(product: ProductData): Boolean {
        //ergibt Information anhand von vershciedenen Abfragen, ob ein Produkt erhältlich ist oder nicht
        return when (DataUtils.getProductState(product)) {
            ProductState.SOLD_OUT,
            ProductState.OUT_OF_STOCK,
            ProductState.SOON_AVAILABLE,
            ProductState.AVAILABLE_LATER,
            ProductState.STORE_ONLY -> false
            // AVAILABLE_AS counts as available only when no start date is set, whereas isBuyable
            // rejects it either way.
            ProductState.AVAILABLE_AS -> product.availableAsStartDate == null
            else -> true
        }
    }

    /**
     * A null state falls through to else and counts as buyable.
     */
    fun isBuyable(state: ProductState?) = when (state) {
        ProductState.SOLD_OUT,
        ProductState.OUT_OF_STOCK,
        ProductState.SOON_AVAILABLE,
        ProductState.AVAILABLE_LATER,
        ProductState.STORE_ONLY,
        ProductState.AVAILABLE_AS -> false
        else -> true
    }
}
