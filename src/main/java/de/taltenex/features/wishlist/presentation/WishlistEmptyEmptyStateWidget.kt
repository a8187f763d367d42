package de.taltenex.features.wishlist.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.taltenex.R
import de.taltenex.features.errorcase.presentation.HalfScreenErrorCase
import de.taltenex.presentation.theme.taltenexPink

/**
 * Empty wishlist: the es_merkzettel illustration with the no-result headline in the wishlist pink
 * and the no-content copy.
 */
@Composable
fun WishlistEmptyEmptyStateWidget() {
    HalfScreenErrorCase(
        errorMessage = stringResource(R.string.wishlist_no_content_copy),
        imageRes = R.drawable.es_merkzettel,
        headline = stringResource(R.string.wishlist_no_result_headline),
        headlineColor = taltenexPink,
    )
}
