/*
 * Draws categories and, recursively, their children, and fades and expands each row in or out as
 * its isVisible changes.
 */
package de.taltenex.features.product_categories.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import de.taltenex.domain.category.usecase.CategoryViewModel
import de.taltenex.features.product_categories.domain.model.Category

@Composable
fun CategoriesWidget(
    categories: List<Category>,
    indent: Float,
    onEvent: (CategoryViewModel.Event) -> Unit,
    onPageView: () -> Unit
) {

    // The constant key runs onPageView once on entering composition, not on recomposition.
    LaunchedEffect(true) {
        onPageView()
    }

    categories.forEach { category ->
        AnimatedVisibility(
            visible = category.isVisible,
            enter = fadeIn(tween(300)) + expandVertically(tween(300)),
            exit = fadeOut(tween(300)) + shrinkVertically(tween(300))
        ) {
            // Open rows get a fixed 24f indent, closed rows get the indent passed in.
            CategoryWidget(
                category,
                if (category.isOpen)
                    24f
                else
                    indent, onEvent
            )
        }
        // Children sit outside the parent's AnimatedVisibility, so their own isVisible decides
        // whether they show.
        category.children?.let {
            // Nested levels always use 18f and an empty callback, so only the outermost call
            // reports a page view.
            CategoriesWidget(it, 18f, onEvent) {}
        }
    }
}
