/*
 * Models one FAQ entry as a theme-world item with tracking and padding.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.themeworld.data.remote.dto.CopyTrackingDto

/**
 * Toggling the mutable isExpanded changes this object's equals and hashCode.
 */
data class FaqItemTeaser(
    val question: String?,
    val answerList: List<FaqAnswerItem>?,
    override val padding: Padding?,
    override val copyTracking: List<CopyTrackingDto>,
    var isExpanded: Boolean = false,
) : ThemeWorldItem(), CopyTrackingTeaser, MarkableTeaser
