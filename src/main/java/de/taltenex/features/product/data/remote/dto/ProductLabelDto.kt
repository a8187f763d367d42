/*
 * Describes one product label: its text, with optional background and text colors.
 */
package de.taltenex.features.product.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ColorDto

data class ProductLabelDto(
    val text: String,
    val backgroundColor: ColorDto?,
    val textColor: ColorDto?,
)
