/*
 * Request body for a category page view, holding only the category id.
 */
package de.taltenex.tracking.s2s.model

data class S2sCategoryRequest(
    val categoryId: String
)
