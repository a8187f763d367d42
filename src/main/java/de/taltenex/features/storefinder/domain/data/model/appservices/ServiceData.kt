/*
 * Parcelable service entry with an optional title, image resource id and copy text.
 */
package de.taltenex.features.storefinder.domain.data.model.appservices

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceData(
    val title: String?,
    val imageResourceId: Int?,
    val copy: String?,
): Parcelable
