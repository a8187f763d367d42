/*
 * Carries a link type and target, a title and subtitle, a trigger time as a Long and an optional
 * image; @Parcelize generates its Parcelable implementation.
 */
package de.taltenex.features.themeworld.domain.model

import android.os.Parcelable

import de.taltenex.features.common.domain.model.Image

import kotlinx.parcelize.Parcelize

@Parcelize
data class NotifyData(
    val linkType: String,
    val linkTarget: String,
    val title: String,
    val subTitle: String,
    val triggerDate: Long,
    val image: Image? = null
) : Parcelable
