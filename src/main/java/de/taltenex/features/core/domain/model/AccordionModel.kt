/*
 * Holds one accordion entry for a product, with an optional headline resource, description, brand
 * data and color.
 */
package de.taltenex.features.core.domain.model

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.model.utils.brand.BrandData

/**
 * open and hasDelimiter are var, so they can change after creation. Being constructor properties,
 * they also take part in equals and hashCode.
 */
data class AccordionModel(@StringRes val headlineRes: Int?,
                          val product: ProductDetail,
                          val description: String? = null,
                          val brandData: BrandData?,
                          @ColorInt val color: Int?,
                          val type: String,
                          var open: Boolean = false,
                          val hasArrow: Boolean = true,
                          var hasDelimiter: Boolean = true)
