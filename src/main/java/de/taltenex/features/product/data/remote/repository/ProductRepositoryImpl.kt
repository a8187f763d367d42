/*
 * Fetches product details from the API and wraps each request in a cold flow that emits Loading
 * first, then either Success or Error. Single-product lookups share one private builder that pairs
 * the mapped product with an optional info teaser taken from the response meta. Batch lookups map
 * every returned item to a domain model. Exceptions do not escape these flows; they become Error
 * values.
 */
package de.taltenex.features.product.data.remote.repository

import de.taltenex.common.ExceptionSpecifier
import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.product.data.remote.dto.ProductDetailDto
import de.taltenex.features.product.data.remote.toProductDetail
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.features.product.domain.repository.ProductRepository
import de.taltenex.features.themeworld.data.remote.toInfoTeaser
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class ProductRepositoryImpl(
    private val api: TaltenexApi,
) : ProductRepository {

    /**
     * Every lookup key defaults to null, so each public entry point passes only the keys it has,
     * and the rest go to api.getProduct as null.
     */
    private fun getProduct(
        variantId: String? = null,
        optionId: String? = null,
        skuSizeCode: String? = null,
        categoryId: String? = null,
    ): Flow<Resource<DataWrapper<ProductDetail, InfoTeaser?>>> = flow {
        emit(Resource.Loading())

        try {
            val responseBody = api.getProduct(
                variantId = variantId,
                optionId = optionId,
                skuSizeCode = skuSizeCode,
                categoryId = categoryId,
            )
            val productDetailResponse: DataWrapper<ProductDetail, InfoTeaser?> = DataWrapper(
                data = responseBody.data.toProductDetail(),
                uiData = responseBody.meta.globalInfoTeaser?.toInfoTeaser()
            )
            emit(Resource.Success(data = productDetailResponse))
        } catch (e: Exception) {
            // HTTP failures also report the status code, for example 404; other exceptions, such
            // as network errors, leave it out.
            if (e is HttpException) {
                emit(Resource.Error(code = e.code(), message = e.message.toString(), errorCode = ExceptionSpecifier.getSpecificErrorCode(e)))
            } else {
                emit(Resource.Error(message = e.message.toString(), errorCode = ExceptionSpecifier.getSpecificErrorCode(e)))
            }
        }
    }

    override fun getProductByOptionId(
        optionId: String,
        skuSizeCode: String?,
        categoryId: String?,
    ): Flow<Resource<DataWrapper<ProductDetail, InfoTeaser?>>> =
        getProduct(
            optionId = optionId,
            skuSizeCode = skuSizeCode,
            categoryId = categoryId
        )

    /**
     * Looks up by variant only; option, size code and category stay null.
     */
    override fun getProductByVariantId(variantId: String): Flow<Resource<DataWrapper<ProductDetail, InfoTeaser?>>> =
        getProduct(
            variantId = variantId
        )

    override fun getProducts(ids: List<String>): Flow<Resource<List<ProductDetail>>> = flow {
        emit(Resource.Loading())

        try {
            val responseBody = api.getProducts(ids)
            emit(Resource.Success(data = responseBody.data.map(ProductDetailDto::toProductDetail)))
        } catch (e: Exception) {
            // Unlike the single-product path, errors here carry only the message, with no status
            // code or specific error code.
            emit(Resource.Error(message = e.message.toString()))
        }
    }

}
