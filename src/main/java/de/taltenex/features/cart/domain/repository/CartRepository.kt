/*
 * Defines cart reads and changes, each emitting results as a Flow of Resource; the cart calls wrap
 * the Cart with a nullable InfoTeaser.
 */
package de.taltenex.features.cart.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.cart.domain.model.Cart
import de.taltenex.features.cart.domain.model.CartRequestData
import de.taltenex.features.cart.domain.model.Coupon
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import kotlinx.coroutines.flow.Flow

interface CartRepository {
    /**
     * withProducts defaults to true here and in the add, update and remove calls.
     */
    fun getCart(withProducts: Boolean = true): Flow<Resource<DataWrapper<Cart, InfoTeaser?>>>
    fun addToCart(
        requestData: List<CartRequestData.Add>,
        withProducts: Boolean = true
    ): Flow<Resource<DataWrapper<Cart, InfoTeaser?>>>
    fun updateCart(
        requestData: List<CartRequestData.Update>,
        withProducts: Boolean = true
    ): Flow<Resource<DataWrapper<Cart, InfoTeaser?>>>
    fun removeFromCart(
        requestData: List<CartRequestData.Delete>,
        withProducts: Boolean = true
    ): Flow<Resource<DataWrapper<Cart, InfoTeaser?>>>
    /**
     * Takes no withProducts flag and emits a nullable String instead of a wrapped Cart.
     */
    fun addCouponToCart(coupon: Coupon): Flow<Resource<String?>>
}
