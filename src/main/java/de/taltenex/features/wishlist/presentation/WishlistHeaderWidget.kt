/*
 * Formats the item count into the products_count string resource and shows it in the shared list
 * header.
 */
package de.taltenex.features.wishlist.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.taltenex.R
import de.taltenex.presentation.components.ListHeaderWidget

/**
 * List header with the wishlist's product count.
 */
@Composable
fun WishlistHeaderWidget(itemCount: Int) {
    ListHeaderWidget(title = stringResource(R.string.products_count, itemCount))
}
