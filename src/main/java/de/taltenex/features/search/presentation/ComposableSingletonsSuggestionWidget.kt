/*
 * Holds two composable lambdas, each drawing a suggestion list header from a string resource, kept
 * in one object so every use shares the same instances.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.taltenex.R
import de.taltenex.presentation.components.ListHeaderWidget

/**
 * Composable list headers of the suggestion list held as singletons.
 */
internal object `ComposableSingletons$SuggestionWidgetKt` {
    /**
     * Header above the keyword suggestions.
     */
    val `lambda$-1162287430` : @Composable LazyItemScope.() -> Unit = @Composable {
        ListHeaderWidget(stringResource(R.string.search_autosuggest_keyword_header))
    }
    val `lambda$-1960448581` : @Composable LazyItemScope.() -> Unit = @Composable {
        ListHeaderWidget(stringResource(R.string.categories))
    }
}
