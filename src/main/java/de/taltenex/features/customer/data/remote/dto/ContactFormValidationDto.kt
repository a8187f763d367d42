/*
 * Carries one contact-form validation rule, its optional parameters and an error-message key.
 */
package de.taltenex.features.customer.data.remote.dto

data class ContactFormValidationDto(
    val type: String,
    val value: Int? = null,
    val pattern: String? = null,
    val options: String? = null,
    val errorMessageKey: String
)
