/*
 * Bundles a link action's type and target with optional extras.
 */
package de.taltenex.features.core.domain.data.model

import de.taltenex.features.themeworld.domain.model.NotifyData

import java.util.HashMap

/**
 * secondaryId, trackingInfo and anchor are nullable but have no defaults, so every caller must
 * pass them, even as null.
 */
data class LinkAction(
    val type: LinkActionType,
    val target: String,
    val secondaryId: String?,
    val notifyData: NotifyData? = null,
    val trackingInfo: HashMap<String, String>?,
    val linkActionTargetInfo: LinkActionTargetInfo? = null,
    val familyCardReq: Boolean = false,
    val anchor: String?
)
