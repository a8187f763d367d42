package de.taltenex.features.storefinder.domain.data.model

import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so a piece of text and its display color can be passed together in a Bundle.
 */
@Parcelize
data class TextInfo (
    val content: String,
    val color: Color,
): Parcelable
