/*
 * Formats a share result as text: the title plus only the first item for PDS, or all items
 * separated by blank lines.
 */
package de.taltenex.features.share.domain.model

import de.taltenex.features.share.common.ProductShareType

data class ProductShare(
    val type: ProductShareType,
    val title: String,
    val items: List<String>
) {
    override fun toString(): String = when (type) {
        // first() throws when items is empty.
        ProductShareType.PDS -> "$title ${items.first()}"
        else -> "$title ${items.joinToString("\n\n")}"
    }
}
