/*
 * Carries the options of an ActionDto: familyCardReq and a nullable anchor.
 */
package de.taltenex.features.themeworld.data.remote.dto

data class ActionOptionDto(
    val familyCardReq: Boolean,
    val anchor: String?
)
