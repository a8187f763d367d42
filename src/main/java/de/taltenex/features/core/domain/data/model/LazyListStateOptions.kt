/*
 * Pairs a list-state key with a scroll-to-top flag, true by default.
 */
package de.taltenex.features.core.domain.data.model

data class LazyListStateOptions(
    val key: String,
    val scrollToTop: Boolean = true,
)
