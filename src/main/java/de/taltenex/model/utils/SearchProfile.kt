package de.taltenex.model.utils

/**
 * Different types of search profiles
 */
enum class SearchProfile {
    DETAILS,
    DETAILS_TW,
    RELAXED
}
