/*
 * Exposes the remote cart operations as cold flows: nothing runs until a collector subscribes, and
 * each collection repeats the network call. Every cart operation emits Loading, calls the API
 * once, maps the response DTO to a domain Cart, turns the optional global info teaser into an
 * InfoTeaser and parses the tracking string into a map, then emits Success with a DataWrapper. No
 * exception is caught here, so API or mapping failures reach the collector after Loading.
 */
package de.taltenex.features.cart.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.cart.data.remote.toCart
import de.taltenex.features.cart.domain.model.Cart
import de.taltenex.features.cart.domain.model.CartRequestData
import de.taltenex.features.cart.domain.model.Coupon
import de.taltenex.features.cart.domain.repository.CartRepository
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.themeworld.data.remote.toInfoTeaser
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.features.tracking.data.local.DataMapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class CartRepositoryImpl(
    val api: TaltenexApi
) : CartRepository {

    /**
     * Unlike the update, remove and add calls, this builds the DataWrapper with three arguments
     * and leaves out the braze meta.
     */
    override fun getCart(withProducts: Boolean): Flow<Resource<DataWrapper<Cart, InfoTeaser?>>> = flow {
        emit(Resource.Loading())

        val bffData = api.getCart(withProducts)
        val cartDto = bffData.data

        val infotTeaserDto = bffData.meta.globalInfoTeaser
        // A missing teaser stays null rather than failing the emission.
        val infoTeaser = if (infotTeaserDto != null) infotTeaserDto.toInfoTeaser() else null

        // Logs the raw DTO and the mapped cart under the same tag, so the two entries can be
        // compared.
        Timber.tag("CartFragment").d("items im repo $cartDto")
        val cart = cartDto.toCart()
        Timber.tag("CartFragment").d("items im repo converted $cart")

        // The tracking data arrives as a JSON string in the meta block and is converted to a map
        // before wrapping.
        emit(Resource.Success(DataWrapper(cart, infoTeaser, DataMapper.jsonStringToMap(bffData.meta.trackingDataString))))
    }

    override fun updateCart(
        requestData: List<CartRequestData.Update>,
        withProducts: Boolean
    ): Flow<Resource<DataWrapper<Cart, InfoTeaser?>>> = flow {
        emit(Resource.Loading())

        // The API takes withProducts first, reversing this method's parameter order.
        val bffData = api.updateCart(withProducts, requestData)
        val cart = bffData.data.toCart()
        val infoTeaserDto = bffData.meta.globalInfoTeaser
        val infoTeaser = if (infoTeaserDto != null) infoTeaserDto.toInfoTeaser() else null

        emit(
            Resource.Success(
                DataWrapper(
                    cart,
                    infoTeaser,
                    DataMapper.jsonStringToMap(bffData.meta.trackingDataString),
                    bffData.meta.braze
                )
            )
        )
    }

    override fun removeFromCart(
        requestData: List<CartRequestData.Delete>,
        withProducts: Boolean
    ): Flow<Resource<DataWrapper<Cart, InfoTeaser?>>> = flow {
        emit(Resource.Loading())

        val bffData = api.removeFromCart(withProducts, requestData)
        val cart = bffData.data.toCart()
        val infoTeaserDto = bffData.meta.globalInfoTeaser
        val infoTeaser = if (infoTeaserDto != null) infoTeaserDto.toInfoTeaser() else null

        emit(
            Resource.Success(
                DataWrapper(
                    cart,
                    infoTeaser,
                    DataMapper.jsonStringToMap(bffData.meta.trackingDataString),
                    bffData.meta.braze
                )
            )
        )
    }

    override fun addToCart(
        requestData: List<CartRequestData.Add>,
        withProducts: Boolean
    ): Flow<Resource<DataWrapper<Cart, InfoTeaser?>>> = flow {
        emit(Resource.Loading())

        val bffData = api.addToCart(withProducts, requestData)
        val cart = bffData.data.toCart()
        val infoTeaserDto = bffData.meta.globalInfoTeaser
        val infoTeaser = if (infoTeaserDto != null) infoTeaserDto.toInfoTeaser() else null

        emit(
            Resource.Success(
                DataWrapper(
                    cart,
                    infoTeaser,
                    DataMapper.jsonStringToMap(bffData.meta.trackingDataString),
                    bffData.meta.braze
                )
            )
        )
    }

    /**
     * The API returns an optional error DTO. Its message, or null when no DTO comes back, is
     * emitted inside Success, so collectors must check the string to tell outcomes apart.
     */
    override fun addCouponToCart(coupon: Coupon): Flow<Resource<String?>> = flow {
        emit(Resource.Loading())

        val errorDto = api.addCouponToCart(coupon)

        emit(Resource.Success(errorDto?.message))
    }
}
