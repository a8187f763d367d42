/*
 * Logs a cart-load failure with its stack trace under the CartFragment tag, then emits it as a
 * Resource.Error so the load collector handles it like any other result.
 */
package de.taltenex.features.cart.presentation

import de.taltenex.common.Resource
import de.taltenex.features.cart.domain.model.Cart
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.themeworld.domain.model.InfoTeaser

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal suspend fun FlowCollector<Resource<DataWrapper<Cart, InfoTeaser?>>>.emitLoadCartError(
    e: Throwable
) {
    Timber.tag("CartFragment").e(e)
    // A missing message becomes the string "null".
    emit(Resource.Error(message = e.message.toString()))
}
