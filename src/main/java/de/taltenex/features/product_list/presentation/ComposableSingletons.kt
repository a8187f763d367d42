/*
 * Holds a stored composable lambda that renders ProductLabelWidget for a label with text "test"
 * and two null fields.
 */
package de.taltenex.features.product_list.presentation

import androidx.compose.runtime.Composable
import de.taltenex.features.product.domain.model.ProductLabel

object ComposableSingletons {
    @JvmField
    val lambda855245740: @Composable () -> Unit = {
        ProductLabelWidget(ProductLabel("test", null, null))
    }
}
