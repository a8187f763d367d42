/*
 * Network shape of a contact form: a list of section DTOs.
 */
package de.taltenex.features.customer.data.remote.dto

data class ContactFormDto(
    val sections: List<ContactFormSectionDto>,
)
