/*
 * Wraps a required action with optional notify data and tracking info.
 */
package de.taltenex.features.themeworld.data.remote.dto

data class TeaserActionDto(
    val action: ActionDto,
    val notifyData: NotifyDataDto?,
    val trackingInfo: TrackingInfoDto?
)
