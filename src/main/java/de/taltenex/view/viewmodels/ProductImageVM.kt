/*
 * Describes one product gallery image with its position and the total image count; it is
 * Serializable and, unlike the other view models here, reports group 0.
 */
package de.taltenex.view.viewmodels

import java.io.Serializable
import de.taltenex.model.adapter.AdapterConstants

class ProductImageVM(
    val imageUrl: String,
    val id: String?,
    val currentIndex: Int,
    val numberOfItems: Int,
    val altText: String? = null
) : ViewType, Serializable {

    override val groupId: Int
        get() = 0
    override val viewType: Int
        get() = AdapterConstants.PRODUCT_IMAGE

}
