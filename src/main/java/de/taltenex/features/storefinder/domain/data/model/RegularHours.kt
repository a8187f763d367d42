/*
 * Parcelable wrapper around a list of Period entries; entries may be null.
 */
package de.taltenex.features.storefinder.domain.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegularHours(
    val periods: List<Period?>
) : Parcelable
