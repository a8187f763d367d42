/*
 * Describes a button that runs a required ActionDto; label, colors, notifyData and trackingInfo
 * may be null, and showArrow defaults to true.
 */
package de.taltenex.features.themeworld.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ColorDto

data class ButtonDto(
    val label: String?,
    val action: ActionDto,
    val backgroundColor: ColorDto?,
    val textColor: ColorDto?,
    val showArrow: Boolean = true,
    val notifyData: NotifyDataDto?,
    val trackingInfo: TrackingInfoDto?,
)
