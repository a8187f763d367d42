/*
 * Answer entry with a type string, optional richtext and optional Button.
 */
package de.taltenex.features.themeworld.domain.model

data class FaqAnswerItem(
    val type: String,
    val richtext: String?,
    val button: Button?
)
