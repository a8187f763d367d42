/*
 * Declares how categories are supplied, as flows of Resource-wrapped results.
 */
package de.taltenex.features.product_categories.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.product_categories.domain.model.Category
import kotlinx.coroutines.flow.Flow

interface CategoryRepository {

    /**
     * Both ids default to null, so callers may pass either one.
     */
    fun getCategory(hclId: String? = null, categoryId: String? = null): Flow<Resource<Category>>

    /**
     * The list comes wrapped together with a nullable Int.
     */
    fun getDisplayCategories() : Flow<Resource<DataWrapper<List<Category>, Int?>>>

}
