package de.taltenex.features.core.domain.data.model

import de.taltenex.features.common.domain.model.HexColor

/**
 * Additional information about the target of a link action.
 */
data class LinkActionTargetInfo(
	val waveColor: HexColor? = null,
	val headline: String?
)
