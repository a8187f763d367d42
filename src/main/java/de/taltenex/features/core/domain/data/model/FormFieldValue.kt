/*
 * Pairs a field id with its current string value.
 */
package de.taltenex.features.core.domain.data.model

data class FormFieldValue(
    val id: String,
    val value: String,
)
