/*
 * Wraps a list of field id and value pairs into one submission body.
 */
package de.taltenex.features.customer.data.remote.dto

data class ContactFormSubmitDto(
    val fields: List<ContactFormSubmitFieldDto>,
)
