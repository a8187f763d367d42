/*
 * Parcelable holder for an optional title and optional image resource id.
 */
package de.taltenex.features.storefinder.domain.data.model.appservices

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreServiceData(
    val title: String?,
    val imageResourceId: Int?
) : Parcelable
