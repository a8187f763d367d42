/*
 * Renders a product's labels through ProductLabelWidget, showing at most MAX_LABEL_COUNT of them.
 */
package de.taltenex.features.product_list.presentation

import androidx.compose.runtime.Composable

import de.taltenex.common.Constants.MAX_LABEL_COUNT
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

internal class ProductLabelsContent(private val themeWorldItem: ThemeWorldItem) {
    /**
     * The held item must be a Product, or the cast throws ClassCastException; take returns every
     * label when there are fewer than the cap.
     */
    @Composable
    operator fun invoke() {
        // Only the first two labels are shown
        (themeWorldItem as Product).labels.take(MAX_LABEL_COUNT).forEach { label ->
            ProductLabelWidget(label)
        }
    }
}
