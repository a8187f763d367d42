/*
 * A suggestion entry that carries only a string resource id for its title.
 */
package de.taltenex.features.search_suggestion.domain.model

data class Headline(
    val titleResId: Int
): SearchSuggest
