/*
 * One submitted field, pairing the field id with its value as a non-null string.
 */
package de.taltenex.features.customer.data.remote.dto

data class ContactFormSubmitFieldDto(
    val id: String,
    val value: String,
)
