/*
 * Parcelable wrapper around a color string that the color extensions parse.
 */
package de.taltenex.features.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HexColor(
    val hex: String
) : Parcelable
