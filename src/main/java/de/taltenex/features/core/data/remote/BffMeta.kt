/*
 * Metadata sent with a response: notifications, tracking data as a map or a string, an optional
 * global info teaser and optional Braze tracking entries.
 */
package de.taltenex.features.core.data.remote

import de.taltenex.features.themeworld.data.remote.dto.InfoTeaserDto
import de.taltenex.features.tracking.data.remote.dto.BrazeTrackingDto
import java.util.HashMap

data class BffMeta(
    val notifications: List<Any> = emptyList(),
    val trackingData: HashMap<String, String>?,
    val trackingDataString: String?,
    val globalInfoTeaser: InfoTeaserDto?,
    val braze: List<BrazeTrackingDto>? = null
)
