/*
 * A pair of optional resource ids for a title and a copy text, either of which may be null.
 */
package de.taltenex.features.profile.domain.model

data class EntryRessources(
    val titleResId: Int?,
    val copyResId: Int?
)
