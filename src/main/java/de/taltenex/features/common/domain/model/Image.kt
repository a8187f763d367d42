/*
 * Parcelable image reference: a source string plus optional aspect ratio, alt text and MIME type.
 */
package de.taltenex.features.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    val src: String,
    val aspectRatio: AspectRatio?,
    val altText: String?,
    val mimeType: String?
) : Parcelable
