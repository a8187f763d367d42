/*
 * Pairs a required plain string with an optional TextStyle.
 */
package de.taltenex.features.themeworld.domain.model

data class InfoText(val text: String, val textStyle: TextStyle?)
