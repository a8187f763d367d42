/*
 * Single slider entry, itself a ThemeWorldItem, with a required image, categoryId and waveColor,
 * plus optional texts, pageId, ZonedDateTime validFrom and notifyData.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.domain.model.Image
import java.time.ZonedDateTime

data class CategorySliderItem(
    val overline: String?,
    val headline: String?,
    val image: Image,
    val validFrom: ZonedDateTime?,
    val categoryId: String,
    val pageId: String?,
    val waveColor: HexColor,
    val notifyData: NotifyData?
) : ThemeWorldItem()
