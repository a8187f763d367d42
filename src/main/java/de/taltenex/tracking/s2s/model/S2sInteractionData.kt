/*
 * Optional interaction details; every field defaults to null, which default Gson omits.
 */
package de.taltenex.tracking.s2s.model

data class S2sInteractionData(
    val productId: String? = null,
    val variantId: String? = null,
    val quantity: Int? = null,
    val metadata: Map<String, Any>? = null
)
