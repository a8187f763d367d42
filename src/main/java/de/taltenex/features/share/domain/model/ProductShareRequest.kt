/*
 * Renders a request as optionId, adding ":skuSizeCode" only when a size is present, for example
 * "A1:M".
 */
package de.taltenex.features.share.domain.model

data class ProductShareRequest(
    val optionId: String,
    val skuSizeCode: String?
) {
    override fun toString(): String = buildString {
        append(optionId)
        if (skuSizeCode != null) {
            append(":${skuSizeCode}")
        }
    }
}
