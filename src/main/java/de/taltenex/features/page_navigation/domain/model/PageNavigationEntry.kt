/*
 * One navigation entry: a title plus an optional link action.
 */
package de.taltenex.features.page_navigation.domain.model

import de.taltenex.features.core.domain.data.model.LinkAction

data class PageNavigationEntry(
    val title: String,
    val action: LinkAction?,
)
