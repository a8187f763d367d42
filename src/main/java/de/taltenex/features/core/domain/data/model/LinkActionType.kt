package de.taltenex.features.core.domain.data.model

/** LinkActionType should have a type for each possible Link.
 * By "Link" we mean a call to action, that is a destination that with a suitable screen.
 * */
enum class LinkActionType {
	/**
	 * Every constant needs a branch in toS2sPageType, whose when has no else.
	 */
	CMS_THEME,
	PRODUCT,
	CATEGORY,
	PAGE,
	ANCHOR,
	EXTERNAL,
	ERROR,
}
