/*
 * Defines how share data for a product list and a share type is obtained, emitted as a flow of
 * resource-wrapped results.
 */
package de.taltenex.features.share.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.share.common.ProductShareType
import de.taltenex.features.share.domain.model.ProductShare
import de.taltenex.features.share.domain.model.ProductShareRequest
import kotlinx.coroutines.flow.Flow

interface ShareRepository {
    fun getProductShareData(products: List<ProductShareRequest>, type: ProductShareType): Flow<Resource<ProductShare>>
}
