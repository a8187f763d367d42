/*
 * Sets the accessibility semantics for a product's sustainability marker. Sustainable products
 * announce the given description, and all other products hide the node from accessibility
 * services.
 */
package de.taltenex.features.product_list.presentation

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser

import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

internal class SustainableSemantics(
    private val themeWorldItem: ThemeWorldItem,
    private val sustainableDescription: String,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The opt-in is needed for the experimental invisibleToUser call.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            // Any ThemeWorldItem that is not a Product makes this cast throw ClassCastException.
            if ((themeWorldItem as Product).sustainable) {
                contentDescription = sustainableDescription
            } else {
                invisibleToUser()
            }
        }
    }
}
