/*
 * Describes one selectable option: id, label key and optional string metadata.
 */
package de.taltenex.features.core.domain.data.model

data class FormOption(
    val id: String,
    val labelKey: String,
    val meta: Map<String, String>?,
)
