package de.taltenex.features.tracking.common

import android.content.Context
import de.taltenex.domain.logger.FirebaseCrashlyticsLogger
import de.taltenex.features.tracking.domain.model.UserSegmentMappingData
import de.taltenex.model.utils.SharedPrefManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * This class is used to handle all user segment related tasks.
 */
object UserSegmentsManager {
    /**
     * Holds the label of a segment.
     *
     * @param label The label of a segment.
     * @param selected If used in a collection, whether the segment is selected
     */
    data class TestUserDataSegment(val label: String, val selected: Boolean = false)

    data class CommandersActSegment(val id: String, val label: String)

    /*
     * All personalized segments known from the mapping, sorted by label.
     * Set by [updateCommandersActSegments]
     */
    var allCommandersActPersonalizedUserSegments: List<CommandersActSegment> = listOf()

    // Personalized segments of the current user, sorted by id
    private var commandersActPersonalizedUserSegments: List<CommandersActSegment> = listOf()

    // Privatly used to signal if any user segments were loaded
    private val _segmentsLoaded = MutableStateFlow(false)
    /**
     * Nothing shown here ever resets this flag, so once it becomes true it stays true.
     */
    val segmentsLoaded: StateFlow<Boolean> = _segmentsLoaded.asStateFlow()

    private fun filterPersonalizedSegments(segments: List<CommandersActSegment>): List<CommandersActSegment> =
        segments.filter { it.label.startsWith("PS_") }.sortedBy { it.id }

    private fun filterSegmentsForRecommendation(segments: List<CommandersActSegment>): List<String> {
        // Only these segment prefixes are used for offer recommendation
        val validPrefixes = listOf("PS_", "AFF_", "RFM_", "KS_")
        return segments.map { it.label }.filter { label ->
            validPrefixes.any { prefix -> label.startsWith(prefix) }
        }
    }

    /**
     * Returns the personalized segments whose labels are set as replacement labels,
     * or the user's own personalized segments if no replacement labels are set and they should be sent
     */
    fun getCurrentCommandersActPersonalizedSegments(sendCommandersActUserSegments: Boolean): List<CommandersActSegment>? =
        commandersActUserSegmentIdsReplacementLabels?.let {
            // Order follows the label-sorted list. An empty replacement list yields an empty
            // result, and the user's own segments are not used as a fallback.
            allCommandersActPersonalizedUserSegments.filter { segment -> it.contains(segment.label) }
        }.let {
            // The user's segments are returned only when no replacement labels are set. If sending
            // is off and none are set, the result is null.
            if (sendCommandersActUserSegments && it == null) {
               commandersActPersonalizedUserSegments
            } else {
                it
            }
        }

    /**
     * Marks the user segments as loaded
     */
    fun onSegmentsLoaded() {
        _segmentsLoaded.value = true
    }

    var commandersActUserSegmentIdsReplacementLabels: List<String>? = null

    fun updateCommandersActSegments(
        context: Context,
        userSegmentIds: List<String>,
        segments: List<UserSegmentMappingData>
    ) {
        // Map all segments with id and label that belong to the user's segment ids
        val validSegments = segments.mapNotNull {
            // Mapping entries that lack an id or a label are dropped.
            when (val id = it.id) {
                null -> null
                else -> when (val label = it.label) {
                    null -> null
                    else -> CommandersActSegment(id, label)
                }
            }
        }.filter {
            userSegmentIds.contains(it.id)
        }.sortedBy { it.id }
        val recommendationSegments = filterSegmentsForRecommendation(validSegments)
        // Preferences are written only for a non-empty result, so earlier labels stay otherwise.
        // For example, "PS_a" and "KS_b" are saved in id order as "PS_a,KS_b".
        if (recommendationSegments.isNotEmpty()) {
            SharedPrefManager.saveStringToPreferences(
                context,
                "RECOMMENDATION_SEGMENT_LABELS",
                recommendationSegments.joinToString(",")
            )
        }
        commandersActPersonalizedUserSegments = filterPersonalizedSegments(validSegments)
        // This list is built from the whole mapping, not just the user's ids. It is sorted by
        // label, which overrides the id sort.
        allCommandersActPersonalizedUserSegments =
            filterPersonalizedSegments(segments.mapNotNull {
                when (val id = it.id) {
                    null -> null
                    else -> when (val label = it.label) {
                        null -> null
                        else -> CommandersActSegment(id, label)
                    }
                }
            })
                .sortedBy { it.label }

        // Set segment labels for CrashLytics
        FirebaseCrashlyticsLogger.setCustomKeys(
            "userSegments",
            commandersActPersonalizedUserSegments.map { it.label }
        )

    }
}
