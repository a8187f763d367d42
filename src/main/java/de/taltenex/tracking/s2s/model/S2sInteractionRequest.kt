/*
 * Generic interaction body: a required type plus optional product, variant, quantity and metadata.
 */
package de.taltenex.tracking.s2s.model

data class S2sInteractionRequest(
    val interactionType: String,
    val productId: String? = null,
    val variantId: String? = null,
    val quantity: Int? = null,
    val metadata: Map<String, Any>? = null
)
