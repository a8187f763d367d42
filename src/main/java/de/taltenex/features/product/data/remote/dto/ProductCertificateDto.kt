/*
 * Holds a product certificate's name and an image that may be absent.
 */
package de.taltenex.features.product.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ImageDto

data class ProductCertificateDto(
    val name: String,
    val image: ImageDto?
)
