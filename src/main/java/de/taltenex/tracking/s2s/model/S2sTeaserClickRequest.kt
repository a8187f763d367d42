/*
 * Carries one teaser click: source and target page, teaser identity and position, each nullable
 * and defaulting to null so any subset may be set.
 */
package de.taltenex.tracking.s2s.model

data class S2sTeaserClickRequest(
    val sourcePageType: String? = null,
    val sourcePageId: String? = null,
    val targetPageType: String? = null,
    val targetPageId: String? = null,
    val position: Int? = null,
    val teaserId: String? = null,
    val teaserType: String? = null
)
