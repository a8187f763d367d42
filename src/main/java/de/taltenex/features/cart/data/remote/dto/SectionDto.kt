/*
 * Groups cart items by type; Gson fills both from keys type and items.
 */
package de.taltenex.features.cart.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SectionDto(
    @SerializedName("type") val type: String,
    @SerializedName("items") val items: List<CartItemDto>
)
