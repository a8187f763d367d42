/*
 * Flattens a suggestion response into one display list: a keyword section first, then a category
 * section. Each section starts with a Headline that carries only a string resource id. A section
 * is dropped, headline included, when its source list has no entries, and the result is empty when
 * both have none.
 */
package de.taltenex.features.search_suggestion.data.remote

import de.taltenex.R
import de.taltenex.features.search_suggestion.data.remote.dto.SearchSuggestionDto
import de.taltenex.features.search_suggestion.domain.model.Headline
import de.taltenex.features.search_suggestion.domain.model.SearchCategory
import de.taltenex.features.search_suggestion.domain.model.SearchKeyword
import de.taltenex.features.search_suggestion.domain.model.SearchSuggest

/**
 * With 2 items and 1 category, the result has 5 entries in this order: Headline, SearchKeyword,
 * SearchKeyword, Headline, SearchCategory.
 */
fun SearchSuggestionDto.toSearchSuggestList(): List<SearchSuggest> =
    (if (items.isNotEmpty()) {
        listOf(Headline(titleResId = R.string.search_autosuggest_keyword_header))
            .plus(items.map {
                // Each keyword item maps to exactly one SearchKeyword, and the DTO order is kept.
                SearchKeyword(
                    title = it.title,
                    term = it.term
                )
            })
    } else {
        // An empty keyword list adds nothing, so the categories headline can come first.
        listOf()
    }).plus(
        if (!categories.isNullOrEmpty()) {
            // Categories may be null as well as empty, and either case drops this section. The
            // waveColor DTO is reduced to its hex value, or to null when it is missing.
            listOf(Headline(titleResId = R.string.categories))
                .plus(categories.map {
                    // The DTO breadcrumb and title are kept apart, as the entry widgets show both.
                    SearchCategory(
                        breadcrumb = it.breadcrumb,
                        title = it.title,
                        name = it.name,
                        categoryId = it.categoryId,
                        pageId = it.pageId,
                        waveColor = it.waveColor?.hex,
                        overLine = it.overLine,
                    )
                })
        } else listOf()
    )
