/*
 * Requires implementers to expose a list of CopyTrackingDto entries.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.themeworld.data.remote.dto.CopyTrackingDto

interface CopyTrackingTeaser {
    val copyTracking: List<CopyTrackingDto>
}
