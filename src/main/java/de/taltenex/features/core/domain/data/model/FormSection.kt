package de.taltenex.features.core.domain.data.model

/**
 * Eine Sektion im Formular. Enthält mehrere Felder.
 */
data class FormSection(
    val id: String,
    val fields: List<FormField>
)
