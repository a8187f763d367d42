/*
 * ThemeWorldItem pairing an optional Button with optional padding; also a MarkableTeaser.
 */
package de.taltenex.features.themeworld.domain.model

data class ButtonTeaser(
    val button: Button?,
    override val padding: Padding?
) : ThemeWorldItem(), MarkableTeaser
