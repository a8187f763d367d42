/*
 * Wraps an AccordionModel so it can appear as a ProductDetailItem.
 */
package de.taltenex.features.product.presentation

import de.taltenex.features.core.domain.model.AccordionModel

data class AccordionItem(
    val model: AccordionModel,
) : ProductDetailItem
