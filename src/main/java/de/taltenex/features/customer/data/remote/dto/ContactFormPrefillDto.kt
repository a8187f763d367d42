/*
 * Pairs a prefilled field value with a flag that marks it as read-only.
 */
package de.taltenex.features.customer.data.remote.dto

data class ContactFormPrefillDto(
    val value: String,
    val readonly: Boolean,
)
