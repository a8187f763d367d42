/*
 * Mirrors one category from the remote API, with optional children nesting further categories of
 * the same shape.
 */
package de.taltenex.features.product_categories.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ColorDto

data class CategoryDto (
        val name: String,
        val overline: String?,
        val waveColor: ColorDto?,
        val id: String,
        val pageId: String?,
        val trackingName: String,
        val openAs: String,
        val altText: String,
        val children: List<CategoryDto>?
)
