/*
 * Maps payment method DTOs to domain entries, resolving each icon name to a drawable id.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.features.storefinder.data.remote.dto.appservices.PaymentMethodDto
import de.taltenex.features.storefinder.domain.data.model.appservices.PaymentMethodData

class PaymentMethodsConverter {

    /**
     * A null input returns null, not an empty list. The icon is stringified first, so a null icon
     * becomes the text null and matches no drawable.
     */
    fun convert(paymentMethods: List<PaymentMethodDto>?): List<PaymentMethodData>? {
        paymentMethods?.let {
            return paymentMethods.map {
                PaymentMethodData(
                    title = it.title,
                    imageResourceId = IconConverter().convert(it.icon.toString()),
                )
            }.toList()
        }
        return null
    }
}
