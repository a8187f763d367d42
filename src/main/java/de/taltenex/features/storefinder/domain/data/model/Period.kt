/*
 * Describes one weekday's opening and closing times as Parcelable data, with flags for the day's
 * open status.
 */
package de.taltenex.features.storefinder.domain.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Only the four status flags are var, so they can be changed after construction; all flags default
 * to false.
 */
@Parcelize
data class Period(
    val weekDay: Int?,
    val closeTime: String?,
    val openTime: String?,
    val isToday: Boolean = false,
    var isGeneralClosed: Boolean = false,
    var isCurrentlyOpen: Boolean = false,
    var isAlreadyClosed: Boolean = false,
    var isOpenNextTime: Boolean = false
) : Parcelable
