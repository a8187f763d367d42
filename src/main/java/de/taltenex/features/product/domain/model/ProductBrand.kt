/*
 * Pairs a brand's name with an image that may be absent.
 */
package de.taltenex.features.product.domain.model

import de.taltenex.features.common.domain.model.Image

data class ProductBrand(
    val name: String,
    val image: Image?,
)
