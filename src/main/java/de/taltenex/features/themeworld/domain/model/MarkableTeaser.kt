/*
 * A contract for teasers that expose padding, which implementers may leave null.
 */
package de.taltenex.features.themeworld.domain.model

interface MarkableTeaser {
    val padding: Padding?
}
