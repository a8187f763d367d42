/*
 * Groups an ordered list of field definitions under a single section id.
 */
package de.taltenex.features.customer.data.remote.dto

data class ContactFormSectionDto(
    val id: String,
    val fields: List<ContactFormFieldDto>,
)
