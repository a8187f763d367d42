/*
 * Holds an assortment teaser's optional texts, background color and image URL as a Parcelable
 * value.
 */
package de.taltenex.features.storefinder.domain.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AssortmentTeaserData(
    val headline: TextInfo?,
    val overline: TextInfo?,
    val copyText: TextInfo?,
    val backgroundColor: Int?,
    val imageUrl: String?
) : Parcelable
