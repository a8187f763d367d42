/*
 * Describes an FAQ answer part by required type, optional richtext and button.
 */
package de.taltenex.features.themeworld.data.remote.dto

data class FaqAnswerItemDto(
    val type: String,
    val richtext: String?,
    val button: ButtonDto?,
)
