/*
 * Gives a store id string its own type, as used by OrderDetailEntry.physicalStoreExternalId.
 */
package de.taltenex.features.order_status.domain.model

data class OrderStoreDetailId (
    val storeId: String,
)
