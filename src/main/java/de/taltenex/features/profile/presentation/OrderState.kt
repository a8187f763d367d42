/*
 * Immutable UI state that OrderScreen reads to choose its body.
 */
package de.taltenex.features.profile.presentation

data class OrderState(
    val isLoading: Boolean = false,
    val content: OrderContent = OrderContent.Loading,
    val url: String? = null
)
