/*
 * Turns a list of product requests into one API call and reports progress as a cold flow of
 * Resource values. Nothing runs until the flow is collected; it then emits Loading, followed by
 * either Success with the mapped result or Error.
 */
package de.taltenex.features.share.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.share.common.ProductShareType
import de.taltenex.features.share.data.remote.toProductShare
import de.taltenex.features.share.domain.model.ProductShare
import de.taltenex.features.share.domain.model.ProductShareRequest
import de.taltenex.features.share.domain.repository.ShareRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShareRepositoryImpl(
    private val api: TaltenexApi
) : ShareRepository {

    override fun getProductShareData(
        products: List<ProductShareRequest>,
        type: ProductShareType
    ): Flow<Resource<ProductShare>> = flow {
        emit(Resource.Loading())
        try {
            // Each request renders through its toString as optionId or optionId:size, so two
            // requests give for example "A:M,B".
            val productsString = products.joinToString(",") { p -> p.toString() }
            val response = api.getProductShare(productsString, type)

            emit(Resource.Success(response.data.toProductShare()))
        } catch (e: Exception) {
            // Any exception from the call or the mapping ends the flow with Error; a null message
            // becomes the text "null".
            emit(Resource.Error(message = e.message.toString()))
        }
    }
}
