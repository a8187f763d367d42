/*
 * Only productId is required; the three optional fields default to null.
 */
package de.taltenex.tracking.s2s.model

data class S2sProductDetailRequest(
    val productId: String,
    val productPosition: String? = null,
    val searchTerm: String? = null,
    val categoryId: String? = null
)
