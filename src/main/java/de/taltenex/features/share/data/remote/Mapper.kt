/*
 * Maps a remote ProductShareDto onto the domain ProductShare, assigning its type, title and items
 * directly.
 */
package de.taltenex.features.share.data.remote

import de.taltenex.features.share.data.remote.dto.ProductShareDto
import de.taltenex.features.share.domain.model.ProductShare

fun ProductShareDto.toProductShare(): ProductShare {
    return ProductShare(
        type = type,
        title = title,
        items = items,
    )
}
