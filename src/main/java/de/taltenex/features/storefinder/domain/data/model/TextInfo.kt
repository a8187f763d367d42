package de.taltenex.features.storefinder.domain.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * Parcelable, so a piece of text and its display color can be passed together in a Bundle.
 */
@Parcelize
@TypeParceler<Color, ColorParceler>
data class TextInfo (
    val content: String,
    val color: Color,
): Parcelable

/**
 * Parcelize has no support for Compose's Color, so it travels as its packed 64-bit value.
 */
internal object ColorParceler : Parceler<Color> {
    override fun create(parcel: Parcel) = Color(parcel.readLong().toULong())

    override fun Color.write(parcel: Parcel, flags: Int) = parcel.writeLong(value.toLong())
}
