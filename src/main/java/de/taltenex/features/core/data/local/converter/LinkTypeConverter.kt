/*
 * Maps a link's type key to a LinkActionType by comparing it with the keys of LinkIdentifier.
 */
package de.taltenex.features.core.data.local.converter

import de.taltenex.features.core.common.LinkIdentifier
import de.taltenex.features.core.domain.converter.InternalLinkParser
import de.taltenex.features.core.domain.data.model.LinkActionType

object LinkTypeConverter : InternalLinkParser.LinkTypeConverter {

    /**
     * Converts the feature specific link type identifier to the model link type.
     */
    override fun convert(typeIdentifier: String): LinkActionType {
        // Any identifier that matches none of the five keys, an empty one included, falls back to
        // EXTERNAL instead of failing.
        return when {
            typeIdentifier == LinkIdentifier.PRODUCT.key -> LinkActionType.PRODUCT
            // A category page ID maps to CMS_THEME, while a category identifier maps to CATEGORY.
            typeIdentifier == LinkIdentifier.CATEGORY_PAGE_ID.key -> LinkActionType.CMS_THEME
            typeIdentifier == LinkIdentifier.CATEGORY_IDENTIFIER.key -> LinkActionType.CATEGORY
            typeIdentifier == LinkIdentifier.PAGE.key -> LinkActionType.PAGE
            typeIdentifier == LinkIdentifier.ANCHOR.key -> LinkActionType.ANCHOR
            else -> LinkActionType.EXTERNAL
        }
    }
}
