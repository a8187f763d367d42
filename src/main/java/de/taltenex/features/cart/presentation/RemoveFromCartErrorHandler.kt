/*
 * Turns a caught throwable into a Resource.Error emitted on the remove-from-cart flow. A throwable
 * without a message becomes the text "null".
 */
package de.taltenex.features.cart.presentation

import de.taltenex.common.Resource
import de.taltenex.features.cart.domain.model.Cart
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.themeworld.domain.model.InfoTeaser

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<DataWrapper<Cart, InfoTeaser?>>>.emitRemoveFromCartError(
    e: Throwable
) {
    emit(Resource.Error(message = e.message.toString()))
}
