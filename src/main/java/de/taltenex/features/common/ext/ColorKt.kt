/*
 * Turns color strings into ARGB ints or Compose colors and falls back to #a3cce8 when the input is
 * null, blank or cannot be parsed. The int path uses Utils, while fromHex and toColor use
 * Android's parseColor.
 */
@file:JvmName("ColorKt")

package de.taltenex.features.common.ext

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.model.utils.Utils

fun HexColor.toIntColor() : Int? =
    Utils.colorStringToIntOrNull(hex) ?: Color.fromHex("#a3cce8").toArgb()

fun String.toIntColor() : Int? =
    Utils.colorStringToIntOrNull(this) ?: Color.fromHex("#a3cce8").toArgb()


fun Color.Companion.fromHex(color: String?): Color {
    return try {
        when (color?.isNotBlank()) {
            // A missing hash is added first, so "a3cce8" is parsed as "#a3cce8".
            true -> when (color.first().toString() == "#") {
                true -> Color(AndroidColor.parseColor(color))
                false -> Color(AndroidColor.parseColor("#$color"))
            }

            else -> Color(AndroidColor.parseColor("#a3cce8"))
        }
    } catch (e: Exception) {
        // parseColor throws on unknown strings such as "xyz", which end up here.
        Color(AndroidColor.parseColor("#a3cce8"))
    }
}

fun HexColor.toColor(): Color {
    return Color.fromHex(this.hex)
}
