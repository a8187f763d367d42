/*
 * Lists the two kinds of search suggestion: category and keyword.
 */
package de.taltenex.features.search_suggestion.common

enum class SuggestionType {
    CATEGORY,
    KEYWORD
}
