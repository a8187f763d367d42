/*
 * Builds an AnnotatedString that applies one style to every case-insensitive occurrence of a
 * search term.
 */
package de.taltenex.features.core.domain.converter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

@StabilityInferred(parameters = 1)
object TextHighlightConverter {

    fun convert(searchTerm : String, convertibleText : String, highlighter : SpanStyle) : AnnotatedString {
        // The search term is matched literally, not as a pattern
        val allRanges =  Regex(Regex.escape(searchTerm), RegexOption.IGNORE_CASE).findAll(convertibleText)

        return buildAnnotatedString {
            append(convertibleText)
            // Match ranges are inclusive, so last + 1 gives the exclusive end that addStyle
            // expects. For example, "ab" in "xAbyab" styles 1 to 3 and 4 to 6. An empty term
            // matches at every position with empty ranges.
            allRanges.forEach { match ->
                addStyle(highlighter, match.range.first, match.range.last + 1)
            }
        }
    }
}
