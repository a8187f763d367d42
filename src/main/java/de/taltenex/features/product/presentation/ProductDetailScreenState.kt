package de.taltenex.features.product.presentation

import de.taltenex.features.product.domain.model.ProductConfiguration

/**
 * State of the product detail screen. [items] is the ordered list of entries
 * shown on the screen. [stickyTriggerIndex] defaults to `Int.MAX_VALUE`,
 * an index that is never reached.
 */
internal data class ProductDetailScreenState(
  val isLoading: Boolean = true,
  val items: List<ProductDetailItem> = emptyList(),
  val stickyTriggerIndex: Int = Int.MAX_VALUE,
  val sizeSheetConfig: ProductConfiguration? = null,
  val amountSheetConfig: ProductConfiguration? = null,
  val imageViewerStartIndex: Int? = null,
  val error: ProductDetailError? = null,
  /**
   * Counter; a changed value requests a scroll to the shipping section.
   */
  val scrollToShippingRequest: Int = 0,
)
