/*
 * Turns a caught throwable into a Resource.Error emitted on the add-to-cart flow, so the failure
 * reaches the same collector as normal results.
 */
package de.taltenex.features.cart.presentation

import de.taltenex.common.Resource
import de.taltenex.features.cart.domain.model.Cart
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.themeworld.domain.model.InfoTeaser

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<DataWrapper<Cart, InfoTeaser?>>>.emitAddToCartError(
    e: Throwable
) {
    // A throwable without a message produces the text "null", because toString is called on the
    // nullable message.
    emit(Resource.Error(message = e.message.toString()))
}
