/*
 * Groups a nullable font, a text size and optional extra text and margin, which default to empty
 * and 0.dp.
 */
package de.taltenex.model.utils.brand

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

data class BrandData(
    val fontFamily: FontFamily?,
    val textSize: TextUnit,
    val additionalText: String = "",
    val extraMargin: Dp = 0.dp,
)
