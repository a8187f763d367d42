package de.taltenex.features.cart.presentation

import de.taltenex.common.Resource
import de.taltenex.features.cart.domain.model.Cart
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import kotlinx.coroutines.flow.FlowCollector

// Turns a failure of the cart update flow into an error resource carrying the exception message.
internal suspend fun FlowCollector<Resource<DataWrapper<Cart, InfoTeaser?>>>.emitCartError(e: Throwable) {
    // A throwable without a message yields the text "null" here, so the error message is never
    // null.
    emit(Resource.Error(message = e.message.toString()))
}
