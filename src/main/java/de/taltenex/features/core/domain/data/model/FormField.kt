/*
 * Describes one form field: its component and keyboard kind, text keys, length limit, optional
 * prefill, selectable options and validation rules.
 */
package de.taltenex.features.core.domain.data.model

data class FormField(
    val id: String,
    val componentType: FormComponentType,
    val keyboardType: FormKeyboardType,
    val autocapitalization: String?,
    val placeholderKey: String,
    val titleKey: String?,
    val helperTextKey: String?,
    val descriptionKey: String?,
    val a11yHintKey: String?,
    val maxLength: Int?,
    val prefill: FormPrefill?,
    val options: List<FormOption>,
    val validations: List<FormValidation>,
)
