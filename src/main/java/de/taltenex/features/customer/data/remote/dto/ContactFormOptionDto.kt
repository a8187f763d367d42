/*
 * Describes one selectable option: its id, a label key and an optional string-to-string metadata
 * map.
 */
package de.taltenex.features.customer.data.remote.dto

data class ContactFormOptionDto(
    val id: String,
    val labelKey: String,
    val meta: Map<String, String>? = null,
)
