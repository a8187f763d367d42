/*
 * Copies the international and RFC 3966 phone numbers from the DTO into a Phone model, field by
 * field.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.features.storefinder.data.remote.dto.PhoneDto
import de.taltenex.features.storefinder.domain.data.model.Phone

class PhoneConverter {

    fun convert(phoneDto: PhoneDto): Phone {
        return Phone(
            international = phoneDto.international,
            rfc3966 = phoneDto.rfc3966
        )
    }

}
