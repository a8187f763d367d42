/*
 * Closed set of two feed kinds, usable in exhaustive when checks.
 */
package de.taltenex.features.themeworld.presentation

sealed class FeedType {
    data object FeedNews: FeedType()
    data object FeedComingSoon: FeedType()
}
