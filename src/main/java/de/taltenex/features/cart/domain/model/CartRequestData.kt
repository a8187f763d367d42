/*
 * Closed set of cart changes, so a when over it must handle adding, updating and deleting.
 */
package de.taltenex.features.cart.domain.model

sealed class CartRequestData {
    class Add(
        val variantId: String,
        val quantity: Int,
        val optionId: String,
        val trackingInfo: String
    ) : CartRequestData()

    /**
     * Holds both old and new variant and quantity, so one request can describe swapping a line.
     */
    class Update(
        val oldVariantId: String,
        val quantity: Int,
        val oldQuantity: Int,
        val optionId: String,
        val newVariantId: String,
        val trackingInfo: String
    ) : CartRequestData()

    class Delete(
        val variantId: String,
    ) : CartRequestData()

}
