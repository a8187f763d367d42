/*
 * Builds a TextInfo from an optional DTO, and a null DTO gives null. The colour string becomes an
 * int through Utils.safeToColorInt, with defaultColor passed as its fallback, and missing text
 * becomes an empty string.
 */
package de.taltenex.features.storefinder.domain.data.converter

import androidx.compose.ui.graphics.Color
import de.taltenex.features.storefinder.data.remote.dto.TextInfoDto
import de.taltenex.features.storefinder.domain.data.model.TextInfo
import de.taltenex.model.utils.Utils

class TextInfoConverter {

    fun convert(textInfoDto: TextInfoDto?, defaultColor: Int): TextInfo? {
        return if (textInfoDto != null) {
            val colorInt = Utils.safeToColorInt(textInfoDto.color, defaultColor)
            TextInfo(
                color = Color(colorInt),
                content = textInfoDto.text ?: "",
            )
        } else null

    }

}
