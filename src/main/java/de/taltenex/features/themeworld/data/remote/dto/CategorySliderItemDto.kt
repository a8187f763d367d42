/*
 * Describes one slider item; image, date, categoryId and waveColor are required, while the other
 * fields may be null, and date stays a raw String.
 */
package de.taltenex.features.themeworld.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ColorDto
import de.taltenex.features.common.data.remote.dto.ImageDto

data class CategorySliderItemDto(
    val overline: String?,
    val headline: String?,
    val image: ImageDto,
    val date: String,
    val categoryId: String,
    val pageId: String?,
    val waveColor: ColorDto,
    val notifyData: NotifyDataDto?
)
