package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.core.domain.data.model.LinkAction

/**
 * Button Presentation model
 */
data class Button(
    val label: String,
    val linkAction: LinkAction,
    val backgroundColor: String?,
    val textColor: String?,
    val showArrow: Boolean = true
)
