/*
 * Wraps a list of earlier search phrases kept as plain strings.
 */
package de.taltenex.features.search.domain.model

data class LastSearchPhrases(
    val phrases: List<String>
)
