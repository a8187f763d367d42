/*
 * Maps every LinkActionType to the page type string used for s2s tracking. The when has no else
 * branch, so a new enum value will not compile until it is mapped here.
 */
package de.taltenex.features.core.domain.data.model

import de.taltenex.tracking.s2s.model.S2sPageType

/**
 * Converts a [LinkActionType] into a page type for s2s tracking
 */
fun LinkActionType.toS2sPageType(): String = when (this) {
	LinkActionType.PRODUCT -> S2sPageType.PRODUCT.value
	LinkActionType.CATEGORY -> S2sPageType.CATEGORY_MAIN.value
	LinkActionType.CMS_THEME -> S2sPageType.THEMENWELTEN.value
	LinkActionType.PAGE -> S2sPageType.CONTENT_PAGE.value
	// These three cases use literal strings rather than an S2sPageType value.
	LinkActionType.EXTERNAL -> "external"
	LinkActionType.ANCHOR -> "anchor"
	LinkActionType.ERROR -> "error"
}
