/*
 * Holds a share type, a title and a list of item strings.
 */
package de.taltenex.features.share.data.remote.dto

import de.taltenex.features.share.common.ProductShareType

data class ProductShareDto(
    val type: ProductShareType,
    val title: String,
    val items: List<String>
)
