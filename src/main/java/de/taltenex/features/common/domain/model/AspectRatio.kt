/*
 * Parcelable value holding pixel width and height plus a colon-separated ratio string.
 */
package de.taltenex.features.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AspectRatio(
    val width: Int,
    val height: Int,
    val ratio: String
) : Parcelable
