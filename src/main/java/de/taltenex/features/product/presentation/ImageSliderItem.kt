/*
 * Wraps an image slider model as one entry of the product detail list.
 */
package de.taltenex.features.product.presentation

import de.taltenex.features.core.domain.model.ImageSliderModel

data class ImageSliderItem(val model: ImageSliderModel) : ProductDetailItem
