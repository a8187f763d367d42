/*
 * Parcelable payment method entry with an optional title and image resource id.
 */
package de.taltenex.features.storefinder.domain.data.model.appservices

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodData(
    val title: String?,
    val imageResourceId: Int?,
) : Parcelable
