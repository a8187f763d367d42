/*
 * Holds one contact form field as plain data: id, component type and placeholder key are required,
 * while every other attribute, including prefill, options and validations, defaults to null when
 * absent.
 */
package de.taltenex.features.customer.data.remote.dto

data class ContactFormFieldDto(
    val id: String,
    val componentType: String,
    val keyboardType: String? = null,
    val autocapitalization: String? = null,
    val placeholderKey: String,
    val titleKey: String? = null,
    val helperTextKey: String? = null,
    val descriptionKey: String? = null,
    val a11yHintKey: String? = null,
    val maxLength: Int? = null,
    val prefill: ContactFormPrefillDto? = null,
    val options: List<ContactFormOptionDto>? = null,
    val validations: List<ContactFormValidationDto>? = null,
)
