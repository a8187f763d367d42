/*
 * Holds the images of a product slider together with the product they belong to.
 */
package de.taltenex.features.core.domain.model

import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.view.viewmodels.ProductImageVM

/**
 * currentItem is a var starting at 0, so it can change in place after construction.
 */
data class ImageSliderModel(val images: List<ProductImageVM>,
                            val product: ProductDetail,
                            val badgeA11yId: Int? = null,
                            var currentItem: Int = 0,
                            val sustainable: Boolean = false)
