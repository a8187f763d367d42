/*
 * Converts customer network DTOs into domain models, and converts form answers back into a submit
 * DTO. The contact form mapping works top-down: the form maps each section, each section maps each
 * field, and each field maps its prefill, options and validations, one extension per level. The
 * customer mapping takes the tracking map from the caller, because the DTO does not carry it. The
 * submit direction goes the other way and flattens a list of FormFieldValue into
 * ContactFormSubmitDto.
 */
package de.taltenex.features.customer.data.remote

import de.taltenex.features.core.domain.data.model.FormComponentType
import de.taltenex.features.core.domain.data.model.FormField
import de.taltenex.features.core.domain.data.model.FormFieldValue
import de.taltenex.features.core.domain.data.model.FormKeyboardType
import de.taltenex.features.core.domain.data.model.FormOption
import de.taltenex.features.core.domain.data.model.FormPrefill
import de.taltenex.features.core.domain.data.model.FormSection
import de.taltenex.features.core.domain.data.model.FormValidation
import de.taltenex.features.customer.data.remote.dto.ContactFormDto
import de.taltenex.features.customer.data.remote.dto.ContactFormFieldDto
import de.taltenex.features.customer.data.remote.dto.ContactFormOptionDto
import de.taltenex.features.customer.data.remote.dto.ContactFormPrefillDto
import de.taltenex.features.customer.data.remote.dto.ContactFormSectionDto
import de.taltenex.features.customer.data.remote.dto.ContactFormSubmitDto
import de.taltenex.features.customer.data.remote.dto.ContactFormSubmitFieldDto
import de.taltenex.features.customer.data.remote.dto.ContactFormValidationDto
import de.taltenex.features.customer.data.remote.dto.CustomerDto
import de.taltenex.features.customer.domain.model.ContactForm
import de.taltenex.features.customer.domain.model.CustomerData

/** Maps the customer DTO to the domain object, merging in the given [trackingData]. */
fun CustomerDto.toCustomerData(trackingData: Map<String, String>) = CustomerData(
    displayId = displayId,
    firstName = firstName ?: "",
    fullName = "${firstName.orEmpty()} ${lastName.orEmpty()}",
    email = email,
    familyCardNumber = familyCardNumber,
    isEmployee = employee,
    trackingData = trackingData,
)

/**
 * Keeps the section order of the DTO; an empty sections list gives a form with no sections.
 */
fun ContactFormDto.toContactForm(): ContactForm {
    return ContactForm(
        sections = sections.map { section -> section.toContactFormSection() }
    )
}

/**
 * Copies the section id and maps its fields in their original order.
 */
fun ContactFormSectionDto.toContactFormSection(): FormSection {
    return FormSection(
        id = id,
        fields = fields.map { field -> field.toContactFormField() }
    )
}

/**
 * The component and keyboard type values pass through the fromValue lookups of their enum types.
 * Null options or validations become empty lists, so callers never see null for them, but a
 * missing prefill stays null.
 */
fun ContactFormFieldDto.toContactFormField(): FormField {
    return FormField(
        id = id,
        componentType = FormComponentType.fromValue(componentType),
        keyboardType = FormKeyboardType.fromValue(keyboardType),
        autocapitalization = autocapitalization,
        placeholderKey = placeholderKey,
        titleKey = titleKey,
        helperTextKey = helperTextKey,
        descriptionKey = descriptionKey,
        a11yHintKey = a11yHintKey,
        maxLength = maxLength,
        prefill = prefill?.toContactFormPrefill(),
        options = options?.map { option -> option.toContactFormOption() }.orEmpty(),
        validations = validations?.map { validation -> validation.toContactFormValidation() }.orEmpty(),
    )
}

/**
 * Copies id, labelKey and meta one to one.
 */
fun ContactFormOptionDto.toContactFormOption(): FormOption {
    return FormOption(
        id = id,
        labelKey = labelKey,
        meta = meta,
    )
}

/**
 * Copies the prefill value and its readonly flag unchanged.
 */
fun ContactFormPrefillDto.toContactFormPrefill(): FormPrefill {
    return FormPrefill(
        value = value,
        readonly = readonly,
    )
}

/**
 * Copies the validation fields one to one, with no checks.
 */
fun ContactFormValidationDto.toContactFormValidation(): FormValidation {
    return FormValidation(
        type = type,
        value = value,
        pattern = pattern,
        options = options,
        errorMessageKey = errorMessageKey,
    )
}

/**
 * Each FormFieldValue becomes one submit field with the same id and value, in the same order; an
 * empty list gives a DTO with no fields.
 */
fun List<FormFieldValue>.toContactFormSubmitDto(): ContactFormSubmitDto {
    return ContactFormSubmitDto(
        fields = map { field ->
            ContactFormSubmitFieldDto(
                id = field.id,
                value = field.value,
            )
        }
    )
}
