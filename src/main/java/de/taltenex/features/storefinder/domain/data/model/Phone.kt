/*
 * Holds two string forms of a phone number as Parcelable data.
 */
package de.taltenex.features.storefinder.domain.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Phone(
    val international: String,
    val rfc3966: String
): Parcelable
