/*
 * Holds one node of a category tree: display texts, optional overline and wave color, identifiers,
 * tracking data, how it opens and nested child categories.
 */
package de.taltenex.features.product_categories.domain.model

import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.product_categories.common.OpenAsIdentifier

/**
 * All fields are val, so toggling isOpen or isVisible needs a copy; both default to false, so a
 * category starts hidden and closed.
 */
data class Category (
    val name: String,
    val altText: String,
    val overline: String?,
    val waveColor: HexColor?,
    val id: String,
    val pageId: String,
    val internalId: String,
    val trackingName: String,
    val trackingPath: ArrayList<String>,
    val openAs: OpenAsIdentifier,
    val children: List<Category>?,
    val isOpen: Boolean = false,
    val isVisible: Boolean = false
)
