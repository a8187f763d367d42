/*
 * Holds a campaign teaser's optional texts and background color, with a required id, as a
 * Parcelable value.
 */
package de.taltenex.features.storefinder.domain.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Without a fullSize argument, the teaser is marked full size.
 */
@Parcelize
data class CampaignTeaserData(
    val headline: TextInfo?,
    val overline: TextInfo?,
    val copyText: TextInfo?,
    val id: Int,
    val backgroundColor: Int?,
    val fullSize: Boolean = true
) : Parcelable
