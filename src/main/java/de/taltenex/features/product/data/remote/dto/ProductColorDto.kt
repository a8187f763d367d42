/*
 * Carries one color option of a product, where label is the only non-nullable field and every
 * other value may be missing.
 */
package de.taltenex.features.product.data.remote.dto

import com.google.gson.annotations.SerializedName
import de.taltenex.features.common.data.remote.dto.ColorDto
import de.taltenex.features.common.data.remote.dto.ImageDto

data class ProductColorDto(
    @SerializedName("@type")
    val type: String?,
    val label: String,
    val color: ColorDto?,
    val partNumber: String?,
    val image: ImageDto?,
    val outOfStock: Boolean?
)
