/*
 * Marker interface with no members, implemented by Headline, SearchCategory and SearchKeyword.
 */
package de.taltenex.features.search_suggestion.domain.model

interface SearchSuggest
