/*
 * Converts category DTOs into domain categories, recursing through children so each one carries
 * its ancestors' tracking path.
 */
package de.taltenex.features.product_categories.data.remote

import de.taltenex.features.common.data.remote.toHexColor
import de.taltenex.features.core.data.remote.BffData
import de.taltenex.features.product_categories.common.OpenAsIdentifier
import de.taltenex.features.product_categories.data.remote.dto.CategoryDto
import de.taltenex.features.product_categories.domain.model.Category

fun CategoryDto.toCategory(isVisible: Boolean = false, parentPath: ArrayList<String> = ArrayList(), idAddon: String = ""): Category {
    // Any openAs text other than the exact enum name falls back to THEME_WORLD, including a case
    // difference.
    val openAs = if (this.openAs == OpenAsIdentifier.PRODUCT_LIST.toString()) OpenAsIdentifier.PRODUCT_LIST else OpenAsIdentifier.THEME_WORLD
    // Builds a new list, e.g. [a] plus b gives [a, b], so parentPath itself stays unchanged.
    val path = ArrayList(parentPath + this.trackingName)
    // Children get this id as idAddon, so a child's internalId is parentId-childId, and they keep
    // the default isVisible false.
    return Category(
        name = this.name,
        altText = this.altText,
        overline = this.overline,
        waveColor = this.waveColor?.toHexColor(),
        id = this.id,
        pageId = this.pageId ?: "",
        internalId = "$idAddon-${this.id}",
        openAs = openAs,
        children = this.children?.map { it.toCategory(parentPath = path, idAddon = this.id) },
        trackingPath = path,
        trackingName = this.trackingName,
        isVisible = isVisible
    )
}

/**
 * Only top-level entries are marked visible; their idAddon is empty, so their internalId starts
 * with a dash.
 */
fun BffData<List<CategoryDto>>.toCategoryList(): List<Category> {
    return this.data.map {
        it.toCategory(true)
    }
}
