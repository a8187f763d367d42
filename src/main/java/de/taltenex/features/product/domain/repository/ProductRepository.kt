/*
 * Contract for loading product details as Flows of Resource; single-product lookups wrap
 * ProductDetail with an optional InfoTeaser.
 */
package de.taltenex.features.product.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import kotlinx.coroutines.flow.Flow

interface ProductRepository {

    /**
     * skuSizeCode and categoryId default to null, so callers need to pass only optionId.
     */
    fun getProductByOptionId(optionId: String, skuSizeCode: String? = null, categoryId: String? = null): Flow<Resource<DataWrapper<ProductDetail, InfoTeaser?>>>

    fun getProductByVariantId(variantId: String): Flow<Resource<DataWrapper<ProductDetail, InfoTeaser?>>>

    fun getProducts(ids: List<String>): Flow<Resource<List<ProductDetail>>>
}
