package de.taltenex.features.wishlist.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.taltenex.R
import de.taltenex.features.errorcase.presentation.HalfScreenErrorCase
import de.taltenex.presentation.components.ListHeaderWidget
import de.taltenex.presentation.theme.taltenexPink

/**
 * ComposableSingletons is an object used for caching instances of composable lambdas.
 * By caching composable lambdas, they can be reused across recompositions instead of
 * being recreated each time.
 */
internal object ComposableSingletons {
  /**
   * Placeholder shown for an empty wishlist. It is held as one shared instance, so it is not
   * rebuilt on each recomposition.
   */
  val lambda_289648015: @Composable LazyItemScope.() -> Unit = {
    HalfScreenErrorCase(
      errorMessage = stringResource(R.string.wishlist_no_content_copy),
      imageRes =  R.drawable.es_merkzettel,
      headline = stringResource(R.string.wishlist_no_result_headline),
      headlineColor = taltenexPink,
    )
  }

  /**
   * The header text always formats the product count as 0.
   */
  val lambda_318395000: @Composable LazyItemScope.() -> Unit = {
    ListHeaderWidget(title = stringResource(R.string.products_count, 0))
  }

  /**
   * Same content as the header above, kept as a separate instance.
   */
  val lambda_737865633: @Composable LazyItemScope.() -> Unit = {
    ListHeaderWidget(title = stringResource(R.string.products_count, 0))
  }
}
