/*
 * Screen state with a loading flag, initially true, and an order history.
 */
package de.taltenex.features.feed.presentation

import de.taltenex.features.feed.domain.model.OrderHistory

data class OrderState(
    val isLoading: Boolean = true,
    val orderHistory: OrderHistory = OrderHistory()
)
