/*
 * Holds two composable lambdas for lazy list items, each drawing a 1 dp horizontal divider in
 * taltenexGrey.
 */
package de.taltenex.view.fragments.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import de.taltenex.presentation.theme.taltenexGrey

object `ComposableSingletons$ManagementFragmentKt` {
  /**
   * lambda_2 below draws the same divider; both are mutable internal fields.
   */
  internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
      thickness = 1.dp,
      color = taltenexGrey
    )
  }

  internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
      thickness = 1.dp,
      color = taltenexGrey
    )
  }
}
