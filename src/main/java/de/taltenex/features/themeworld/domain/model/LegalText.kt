/*
 * A legal text item that holds its copy string, a star count, and copy-tracking entries exposed
 * through CopyTrackingTeaser.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.themeworld.data.remote.dto.CopyTrackingDto

data class LegalText(
    val starCount: Int,
    val copy: String,
    override val copyTracking: List<CopyTrackingDto>
) : ThemeWorldItem(), CopyTrackingTeaser
