/*
 * Wraps a plain list of segment ID strings.
 */
package de.taltenex.features.tracking.data.remote.dto

data class SegmentIdsDto(
    val ids: List<String>
)
