/*
 * Binds a text string to its configuration; both are required.
 */
package de.taltenex.features.themeworld.data.remote.dto

data class InfoTextDto(
    val text: String,
    val config: TextConfigurationDto
)
