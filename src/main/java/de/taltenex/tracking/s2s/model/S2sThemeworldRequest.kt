/*
 * Carries one category id, which is required and non-null, with no default.
 */
package de.taltenex.tracking.s2s.model

data class S2sThemeworldRequest(
    val categoryId: String
)
