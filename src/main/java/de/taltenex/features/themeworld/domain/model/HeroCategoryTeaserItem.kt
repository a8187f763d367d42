/*
 * One hero category entry: required background medium, optional fallback image, headline and link
 * action.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.core.domain.data.model.LinkAction

data class HeroCategoryTeaserItem(
    val headline: StyledText?,
    val background: Media,
    val fallback: Media.MediaImage?,
    val action: LinkAction?
)
