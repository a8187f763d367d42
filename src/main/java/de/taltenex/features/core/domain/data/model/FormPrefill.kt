/*
 * Pairs a prefilled text value with a flag marking it read-only.
 */
package de.taltenex.features.core.domain.data.model

data class FormPrefill(
    val value: String,
    val readonly: Boolean
)
